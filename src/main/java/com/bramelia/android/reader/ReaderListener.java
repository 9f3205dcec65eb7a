package com.bramelia.android.reader;

/**
 * Callbacks from the reader web view. progress1 and progress2 receive the current and next
 * progress.
 */
public interface ReaderListener
{
    public void updateProgress(float progress1, float progress2);
    public void animatePage(float progress1, float progress2);
    public void saveBookmark(String text);
    public void onImageRequested();
    public void onLinkClicked(String url);
}
