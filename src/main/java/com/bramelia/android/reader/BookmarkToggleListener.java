/*
 * Toggles the bookmark of a single fixed-layout page when its bookmark area is clicked. If the
 * page has a bookmark, it is removed from the list stored for the session user, and the icon
 * slides away. Otherwise the page script is asked to build a bookmark, which it hands to the
 * JSInterface bridge.
 */
package com.bramelia.android.reader;

import android.view.View;

import com.bramelia.android.common.SlideAnimations;

import java.util.ArrayList;

class BookmarkToggleListener implements View.OnClickListener {
    final PageFragment fragment;

    BookmarkToggleListener(PageFragment pageFragment) {
        fragment = pageFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.hasBookmark(fragment.pageIndex)) {
            ArrayList<ChapterMarker> bm = fragment.activity.epubBook
                    .getBookmarks(fragment.activity,
                            fragment.activity.session.username);
            // Only the first marker with this page index is removed; the loop stops at once
            // because removal shifts the later indexes.
            for (int i = 0; i < bm.size(); i++) {
                if (bm.get(i).pageIndex == fragment.pageIndex) {
                    bm.remove(i);
                    break;
                }
            }
            fragment.activity.epubBook.saveBookmarks(fragment.activity,
                    fragment.activity.session.username, bm);
            SlideAnimations.pushUpOut(fragment.activity,
                    fragment.bookmarkIcon, 150);
        } else {
            // Adding happens in the page: the script calls the bookmark method of the object that
            // PageFragment registers under the name JSInterface.
            fragment.webView
                    .runJavascript("window.JSInterface.bookmark(bookmark());");
        }
    }

}
