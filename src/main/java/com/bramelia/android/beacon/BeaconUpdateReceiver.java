/*
 * Reruns the activity's updateState for any broadcast it is registered for, namely beacon UUID
 * changes and Bluetooth state changes. The intent contents are ignored because updateState
 * re-reads the saved values.
 */
package com.bramelia.android.beacon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BeaconUpdateReceiver extends BroadcastReceiver {

    final BeaconActivity activity;

    BeaconUpdateReceiver(BeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.updateState();
    }
}
