/*
 * Deletes a book's downloaded data off the UI thread; BookActionController.removeDownload runs it
 * on a new Thread. It removes the file or folder and clears the user's per-book preference scope.
 * It then reports status 0 through BookDownloadService.sendStatus and posts
 * DeleteDownloadDoneRunnable to the UI thread.
 */
package com.bramelia.android.booklist;

import android.app.Activity;
import android.app.ProgressDialog;

import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.PreferenceStore;

class DeleteDownloadTask implements Runnable {
    final BookActionController controller;
    final Book book;
    final BookListChangeListener callback;
    final boolean showDialog;
    final ProgressDialog dialog;

    DeleteDownloadTask(BookActionController controller, Book book, BookListChangeListener callback, boolean showDialog, ProgressDialog dialog) {
        this.controller = controller;
        this.book = book;
        this.callback = callback;
        this.showDialog = showDialog;
        this.dialog = dialog;
    }

    public void run() {
        try {
            this.book.file.delete();
            CommonUtils.deleteRecursively(this.book.file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scope name is the username followed directly by the book id; "user1" and "42" give
        // "user142".
        PreferenceStore.clearScope(this.controller.context, this.controller.account.username + this.book.id);
        BookDownloadService.sendStatus(this.controller.context, 0, this.controller.account.username, this.book.id);
        ((Activity) this.controller.context).runOnUiThread(new DeleteDownloadDoneRunnable(this));
    }
}
