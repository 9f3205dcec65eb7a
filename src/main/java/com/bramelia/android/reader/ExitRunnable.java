/*
 * Closes the reader. It sets exitAllowed, hides the page pager, then calls the activity's back
 * handling again with the flag set.
 */
package com.bramelia.android.reader;

import android.view.View;

import com.bramelia.android.R;

class ExitRunnable implements Runnable {
    final ReaderActivity activity;

    ExitRunnable(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void run() {
        activity.exitAllowed = true;
        activity.findViewById(R.id.reader_viewpager).setVisibility(View.GONE);
        activity.onBackPressed();
    }

}
