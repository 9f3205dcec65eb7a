/*
 * Toggles the bookmark of the second page of a two-page spread, at pageIndex + 1. A stored
 * bookmark for that page is removed for the session user, and the left icon slides away. Otherwise
 * the page script's bookmarkSpread result is passed to the bridge's bookmarkSpread method.
 */
package com.bramelia.android.reader;

import android.view.View;

import com.bramelia.android.common.SlideAnimations;

import java.util.ArrayList;

class SpreadBookmarkToggleListener implements View.OnClickListener {
    final PageFragment fragment;

    SpreadBookmarkToggleListener(PageFragment pageFragment) {
        fragment = pageFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.hasBookmark(fragment.pageIndex + 1)) {
            ArrayList<ChapterMarker> bm = fragment.activity.epubBook
                    .getBookmarks(fragment.activity,
                            fragment.activity.session.username);
            // Example: at pageIndex 6 this looks for page 7, and only the first matching marker is
            // removed.
            for (int i = 0; i < bm.size(); i++) {
                if (bm.get(i).pageIndex == fragment.pageIndex + 1) {
                    bm.remove(i);
                    break;
                }
            }
            fragment.activity.epubBook.saveBookmarks(fragment.activity,
                    fragment.activity.session.username, bm);
            SlideAnimations.pushUpOut(fragment.activity,
                    fragment.bookmarkLeftIcon, 150);
        } else {
            fragment.webView
                    .runJavascript("window.JSInterface.bookmarkSpread(bookmarkSpread());");
        }
    }

}
