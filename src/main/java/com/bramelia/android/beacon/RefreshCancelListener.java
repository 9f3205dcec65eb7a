/*
 * Handles the cancel action of the refresh snackbar by cancelling the download of the activity's
 * current loader. It does nothing if no loader has been created yet.
 */
package com.bramelia.android.beacon;

import android.view.View;

class RefreshCancelListener implements View.OnClickListener {

    final BeaconMenuListener menuListener;

    RefreshCancelListener(BeaconMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(View view) {
        if (menuListener.activity.bookLoader != null)
            menuListener.activity.bookLoader.cancelDownload();
    }
}
