/*
 * Holds a chapter's title, page index and progress value; the two-argument constructor leaves
 * progress at its 0 default.
 */
package com.bramelia.android.reader;

public class ChapterMarker
{
    String title;
    int pageIndex;
    float progress = 0f;

    ChapterMarker(int pageIndex, float progress, String title)
    {
        this.pageIndex = pageIndex;
        this.progress = progress;
        this.title = title;
    }

    ChapterMarker(int pageIndex, String title)
    {
        this.pageIndex = pageIndex;
        this.title = title;
    }
}
