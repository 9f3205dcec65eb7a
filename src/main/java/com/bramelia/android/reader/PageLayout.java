package com.bramelia.android.reader;

/**
 * A page's progress in its chapter, its chapter index, its number in the chapter, the chapter's page
 * count and the chapter count. The constructor takes them in that order, not the field order.
 */
public class PageLayout
{
    int chapterIndex;
    int chapterCount;
    int pageNumber;
    int pageCount;
    float progress;

    public PageLayout(float progress, int chapterIndex, int pageNumber, int pageCount, int chapterCount)
    {
        this.progress = progress;
        this.chapterIndex = chapterIndex;
        this.pageNumber = pageNumber;
        this.pageCount = pageCount;
        this.chapterCount = chapterCount;
    }
}
