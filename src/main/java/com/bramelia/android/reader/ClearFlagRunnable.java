package com.bramelia.android.reader;

class ClearFlagRunnable implements Runnable {
    final ReaderActivity activity;

    ClearFlagRunnable(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void run() {
        // Later page loads pass this zero delay to loadContent.
        activity.autoFlipDelay = 0;
    }

}
