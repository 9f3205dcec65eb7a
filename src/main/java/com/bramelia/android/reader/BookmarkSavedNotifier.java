/*
 * Slides in the icon view carried by BookmarkSaveTask, using the 150 ms push-down animation, once
 * the bookmark list has been saved.
 */
package com.bramelia.android.reader;

import com.bramelia.android.common.SlideAnimations;

class BookmarkSavedNotifier implements Runnable {
    final BookmarkSaveTask task;

    BookmarkSavedNotifier(BookmarkSaveTask task){
        this.task = task;
    }

    public void run() {
        SlideAnimations.pushDownIn(task.owner.holder.activity, task.view, 150);
    }
}
