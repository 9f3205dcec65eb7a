/*
 * Runs on the UI thread after DeleteDownloadTask finishes. It notifies the listener, then
 * dismisses the progress dialog if one was shown, and any dismiss failure is only printed.
 */
package com.bramelia.android.booklist;

class DeleteDownloadDoneRunnable implements Runnable {
    final DeleteDownloadTask task;

    DeleteDownloadDoneRunnable(DeleteDownloadTask task) {
        this.task = task;
    }

    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onChanged();
        }
        try {
            if (this.task.showDialog) {
                this.task.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
