/*
 * Restarts the book list animation whenever the book download broadcast arrives while the beacon
 * screen is resumed; the books are not reloaded.
 */
package com.bramelia.android.beacon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final BeaconActivity activity;

    DownloadCompleteReceiver(BeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshList();
    }
}
