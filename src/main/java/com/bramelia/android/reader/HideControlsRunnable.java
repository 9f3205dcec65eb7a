/*
 * Runnable that hides the reader's controls through the activity's immersive helper when it runs.
 */
package com.bramelia.android.reader;

class HideControlsRunnable implements Runnable {
    final ReaderActivity activity;

    HideControlsRunnable(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void run() {
        activity.immersiveHelper.hide();
    }

}
