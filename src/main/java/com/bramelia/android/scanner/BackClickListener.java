/*
 * Forwards a toolbar navigation tap to the scanner activity's onBackPressed, so it acts like
 * system Back.
 */
package com.bramelia.android.scanner;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ScannerActivity activity;

    BackClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
