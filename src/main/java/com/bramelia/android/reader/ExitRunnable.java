package com.bramelia.android.reader;

import com.bramelia.android.R;

class ExitRunnable implements Runnable {
    final ReaderActivity activity;

    ExitRunnable(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void run() {
        // Set before onBackPressed, so that call sees exit allowed.
        activity.exitAllowed = true;
        // 8 is View.GONE.
        activity.findViewById(R.id.reader_viewpager).setVisibility(8);
        activity.onBackPressed();
    }

}
