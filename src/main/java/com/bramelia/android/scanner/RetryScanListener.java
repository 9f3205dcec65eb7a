package com.bramelia.android.scanner;

import android.content.DialogInterface;

/**
 * OK on the scan-failure dialog calls b() again, as onResume does.
 */
class RetryScanListener implements DialogInterface.OnClickListener {

    final ScannerActivity activity;

    RetryScanListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.scannerView.startCamera();
    }
}
