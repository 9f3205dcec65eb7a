/*
 * Turns the beacon switch into service start and stop actions. Turning it on asks for confirmation
 * in a dialog whose buttons either start the service or turn the switch back off. Turning it off
 * stops the service at once and refreshes the screen.
 */
package com.bramelia.android.beacon;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.bramelia.android.R;
import com.bramelia.android.common.DialogHelper;

class BeaconSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final BeaconActivity activity;
    final SwitchCompat beaconSwitch;

    BeaconSwitchListener(BeaconActivity activity, SwitchCompat beaconSwitch) {
        this.activity = activity;
        this.beaconSwitch = beaconSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        if (checked) {
            AlertDialog.Builder dialog = DialogHelper.createDialog(activity,
                    activity.getString(R.string.common_notice),
                    activity.getString(R.string.beacon_notice));

            // The dialog cannot be dismissed without a choice, so the switch never stays checked
            // without either starting the service or being reset.
            dialog.setCancelable(false);
            dialog.setPositiveButton(activity.getString(R.string.common_ok), new ConfirmEnableListener(this));
            // Cancel unchecks the switch, which calls this listener again with false and so stops
            // the service.
            dialog.setNegativeButton(activity.getString(R.string.common_cancel), new CancelEnableListener(this));
            dialog.show();

        } else {
            // Stopping clears the saved UUID and state right away, so updateState shows the
            // beacon-off message.
            BeaconService.stop(activity);
            activity.updateState();
        }
    }
}
