/*
 * Stops the task it was built with when the borrow dialog's button is pressed.
 */
package com.bramelia.android.booklist;

import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * Cancel button of the borrow progress dialog: stops the running task.
 */
class CancelTaskClickListener implements DialogInterface.OnClickListener {
    final BookActionController controller;
    final AsyncTask<String, Integer, String> task;

    CancelTaskClickListener(BookActionController controller, AsyncTask<String, Integer, String> task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With cancel(true), onPostExecute never runs, so a cancelled borrow does not open the
        // book.
        task.cancel(true);
    }
}
