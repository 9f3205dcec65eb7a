/*
 * Appends a bookmark, with chapter index, scroll progress and a label taken from on-screen text,
 * to the session user's stored list, then slides the bookmark icon in. The list is read, extended
 * and written back whole, with no duplicate check, so adding the same spot twice stores two
 * entries.
 */
package com.bramelia.android.reader;

import android.view.View;

import java.util.ArrayList;

class AddBookmarkTask implements Runnable {
    final ReaderFragment fragment;
    final String text;
    final int pageIndex;
    final float progress;
    final View view;

    AddBookmarkTask(ReaderFragment fragment, String text, int pageIndex, float progress, View view){
        this.fragment = fragment;
        this.text = text;
        this.pageIndex = pageIndex;
        this.progress = progress;
        this.view = view;
    }

    public void run() {
        String shortText;
        // Labels are capped at 60 characters: a 75-character string keeps only its first 60.
        if (text != null && text.length() > 60) {
            shortText = text.substring(0, 60);
        } else {
            shortText = text;
        }

        ArrayList<ChapterMarker> markers = fragment.activity.epubBook.getBookmarks(fragment.activity, fragment.activity.session.username);
        // The blank test runs on the capped text and strips only space characters; a blank or
        // short label at pageIndex 4 falls back to "Page 5".
        if (shortText == null || shortText.replace(" ", "").isEmpty() || shortText.length() <= 3) {
            markers.add(new ChapterMarker(pageIndex, progress, "Page " + (pageIndex + 1)));
        } else {
            markers.add(new ChapterMarker(pageIndex, progress, shortText));
        }
        fragment.activity.epubBook.saveBookmarks(fragment.activity, fragment.activity.session.username, markers);

        fragment.activity.runOnUiThread(new BookmarkAddedNotifier(this));
    }
}
