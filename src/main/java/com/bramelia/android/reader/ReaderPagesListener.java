/*
 * Receives page callbacks from one fragment's web view. Progress is stored on the fragment and
 * forwarded to the activity only while that fragment is visible, and both progress callbacks
 * refresh the bookmark icon. Only updateProgress also makes the fragment's navigator the
 * activity's.
 */
package com.bramelia.android.reader;

import android.content.Intent;
import android.net.Uri;

class ReaderPagesListener implements ReaderListener {
    final ReaderFragment fragment;

    ReaderPagesListener(ReaderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onImageRequested() {
        fragment.activity.lockControlsToggle();
    }

    @Override
    public void animatePage(float progress, float nextProgress) {
        fragment.savedProgress = progress;
        fragment.savedNextProgress = nextProgress;

        if (fragment.getUserVisibleHint()) {
            fragment.activity.updateProgress(progress, fragment.pageIndex, nextProgress);
        }
        fragment.updateBookmarkIcon();
    }

    @Override
    public void saveBookmark(String s) {
        // Saves through addBookmark with the web view's current progress, so the bookmark can
        // later be matched to this column.
        fragment.addBookmark(fragment.pageIndex, fragment.webView.getCurrentProgress(), s, fragment.bookmarkIcon);
    }

    @Override
    public void updateProgress(float progress, float nextProgress) {
        fragment.savedProgress = progress;
        fragment.savedNextProgress = nextProgress;
        if (fragment.getUserVisibleHint()) {
            fragment.activity.updateProgress(progress, fragment.pageIndex, nextProgress);
            fragment.activity.navigator = fragment.navigator;
        }
        fragment.updateBookmarkIcon();
    }

    @Override
    public void onLinkClicked(String s) {
        fragment.activity.lockControlsToggle();
        try {
            fragment.activity.goToPage(fragment.activity.epubBook.chapterIndexForHref(s), false);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                if (!s.startsWith("http://") && !s.startsWith("https://")) {
                    s = "http://" + s;
                }
                if (s.startsWith("http")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    fragment.startActivity(i);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
