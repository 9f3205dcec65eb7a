/*
 * Toggles the bookmark for the page on screen when the bookmark area is tapped. On a bookmarked
 * page the matching stored entry is removed and the icon slides out at once. Otherwise a script
 * reads the visible text and passes it to the page's JavaScript interface, and the save happens
 * from there.
 */
package com.bramelia.android.reader;

import android.view.View;

import com.bramelia.android.common.SlideAnimations;

import java.util.ArrayList;

class BookmarkClickListener implements View.OnClickListener {
    final ReaderFragment fragment;

    BookmarkClickListener(ReaderFragment fragment){
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (fragment.isBookmarked(fragment.pageIndex)) {
            //remove it
            ArrayList<ChapterMarker> markers = fragment.activity.epubBook.getBookmarks(fragment.activity, fragment.activity.session.username);
            // A chapter can hold bookmarks at several columns, so an entry is removed only when
            // its chapter index matches and its saved progress maps to the column now shown; only
            // the first such entry is removed.
            for (int i = 0; i < markers.size(); i++) {
                ChapterMarker m = markers.get(i);
                if (m.pageIndex == fragment.pageIndex) {
                    if(fragment.webView.progressToPage(m.progress) == fragment.webView.getCurrentPage()) {
                        markers.remove(i);
                        break;
                    }
                }
            }
            // The whole list is written back even when no entry matched.
            fragment.activity.epubBook.saveBookmarks(fragment.activity, fragment.activity.session.username, markers);
            SlideAnimations.pushUpOut(fragment.activity, fragment.bookmarkIcon, 150);
        } else {
            //loads a short label from screen as bookmark
            String visibleTextScript = "var getVisibleText = function(){\n" +
                    "    var left=0;\n" +
                    "    var top=0;\n" +
                    "    var width=window.innerWidth;\n" +
                    "    var height=window.innerHeight;\n" +
                    "\n" +
                    "    if(document.caretRangeFromPoint){\n" +
                    "        var caretRangeStart = document.caretRangeFromPoint(left, top);\n" +
                    "        var caretRangeEnd = document.caretRangeFromPoint(left+width-1, top+height-1);\n" +
                    "    } else {\n" +
                    "        return null;\n" +
                    "    }\n" +
                    "\n" +
                    "    if(caretRangeStart == null || caretRangeEnd == null) return null;\n" +
                    "\n" +
                    "    var range = document.createRange();\n" +
                    "    range.setStart(caretRangeStart.startContainer, caretRangeStart.startOffset);\n" +
                    "    range.setEnd(caretRangeEnd.endContainer, caretRangeEnd.endOffset);\n" +
                    "\n" +
                    "    return range.toString();\n" +
                    "};" + ("window.JSInterface.bookmark(getVisibleText());");
            // The script spans the caret positions at the viewport's top-left and bottom-right
            // corners. Where caretRangeFromPoint is missing, or either corner has no caret, it
            // passes null, which both save tasks shown turn into a "Page N" label.
            fragment.webView.runJavascript(visibleTextScript);//only text visible on page is considered
        }
    }
}
