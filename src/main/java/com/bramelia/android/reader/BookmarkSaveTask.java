/*
 * Appends a bookmark for a chapter index to the session user's stored list, then slides in the
 * bookmark icon. Unlike AddBookmarkTask, it keeps the full text and records no scroll progress.
 */
package com.bramelia.android.reader;

import android.view.View;

import java.util.ArrayList;

class BookmarkSaveTask implements Runnable {
    final BookmarkBridge owner;
    final String text;
    final int pageIndex;
    final View view;

    BookmarkSaveTask(BookmarkBridge owner, String text, int pageIndex, View view){
        this.owner = owner;
        this.text = text;
        this.pageIndex = pageIndex;
        this.view = view;
    }

    public void run() {
        ArrayList<ChapterMarker> markers = owner.holder.activity.epubBook.getBookmarks(owner.holder.activity, owner.holder.activity.session.username);
        // Null, all-space, or three-character-or-shorter text becomes "Page N" with N = pageIndex
        // + 1; for a spread save, pageIndex is already the holder's index plus one.
        if (text == null || text.replace(" ", "").isEmpty() || text.length() <= 3) {
            markers.add(new ChapterMarker(pageIndex, "Page " + (pageIndex + 1)));
        } else {
            markers.add(new ChapterMarker(pageIndex, text));
        }
        owner.holder.activity.epubBook.saveBookmarks(owner.holder.activity, owner.holder.activity.session.username, markers);
        // The icon animation has to run on the UI thread.
        owner.holder.activity.runOnUiThread(new BookmarkSavedNotifier(this));
    }
}
