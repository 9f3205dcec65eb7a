/*
 * Forwards a click on the attached view to the reader activity's back handling, so tapping it acts
 * like pressing back.
 */
package com.bramelia.android.reader;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ReaderActivity activity;

    BackClickListener(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
