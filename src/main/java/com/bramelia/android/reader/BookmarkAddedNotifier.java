/*
 * Plays the 150 ms push-down animation on the view carried by AddBookmarkTask, showing the
 * bookmark icon after a save.
 */
package com.bramelia.android.reader;

import com.bramelia.android.common.SlideAnimations;

class BookmarkAddedNotifier implements Runnable {
    final AddBookmarkTask task;

    BookmarkAddedNotifier(AddBookmarkTask task){
        this.task = task;
    }

    public void run() {
        SlideAnimations.pushDownIn(task.fragment.activity, task.view, 150);
    }
}
