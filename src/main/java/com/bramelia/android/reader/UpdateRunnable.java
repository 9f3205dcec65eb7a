package com.bramelia.android.reader;

class UpdateRunnable implements Runnable {
    final ReaderActivity activity;

    UpdateRunnable(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void run() {
        // Hides the controls when run, whatever their state.
        activity.immersiveHelper.hide();
    }

}
