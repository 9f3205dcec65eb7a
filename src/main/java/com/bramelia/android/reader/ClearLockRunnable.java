package com.bramelia.android.reader;

class ClearLockRunnable implements Runnable {

    final ReaderActivity activity;

    ClearLockRunnable(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void run() {
        // While toggleLocked is set, double taps do not toggle the controls.
        activity.toggleLocked = false;
    }

}
