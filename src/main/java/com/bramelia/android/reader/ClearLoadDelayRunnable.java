/*
 * Resets the activity's load delay to zero, so later page loads pass no delay to the web view.
 */
package com.bramelia.android.reader;

class ClearLoadDelayRunnable implements Runnable {
    final ReaderActivity activity;

    ClearLoadDelayRunnable(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void run() {
        activity.loadDelay = 0;
    }

}
