/*
 * Handles OK in the enable dialog by starting the service if the device supports it. The screen
 * updates from the broadcast sent in the service's onCreate.
 */
package com.bramelia.android.beacon;

import android.content.DialogInterface;

class ConfirmEnableListener implements DialogInterface.OnClickListener {

    final BeaconSwitchListener parent;

    ConfirmEnableListener(BeaconSwitchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        BeaconService.startIfSupported(parent.activity);
    }
}
