package com.bramelia.android.reader;

class ClearLockRunnable implements Runnable {

    final ReaderActivity activity;

    ClearLockRunnable(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void run() {
        // While turnPending is set, double taps do not toggle the controls.
        activity.turnPending = false;
    }

}
