/*
 * Handles Cancel in the enable dialog by unchecking the switch, which runs BeaconSwitchListener
 * again with false and so stops the service.
 */
package com.bramelia.android.beacon;

import android.content.DialogInterface;

class CancelEnableListener implements DialogInterface.OnClickListener {

    final BeaconSwitchListener parent;

    CancelEnableListener(BeaconSwitchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        parent.beaconSwitch.setChecked(false);
    }
}
