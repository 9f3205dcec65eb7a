package com.bramelia.android.reader;

/**
 * Callbacks from the reader web view. progress and nextProgress receive the current and next
 * progress.
 */
public interface ReaderListener
{
    public void updateProgress(float progress, float nextProgress);
    public void animatePage(float progress, float nextProgress);
    public void saveBookmark(String text);
    public void onImageRequested();
    public void onLinkClicked(String url);
}
