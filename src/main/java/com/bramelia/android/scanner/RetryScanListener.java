package com.bramelia.android.scanner;

import android.content.DialogInterface;

/**
 * OK on the scan-failure dialog sets the result handler and starts the camera again, as onResume
 * does; the scanner view drops its handler after each result.
 */
class RetryScanListener implements DialogInterface.OnClickListener {

    final ScannerActivity activity;

    RetryScanListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.scannerView.setResultHandler(activity);
        activity.scannerView.startCamera();
    }
}
