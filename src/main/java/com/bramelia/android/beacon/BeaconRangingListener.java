/*
 * Turns the beacon library's periodic range reports into edge events with the found flag. The
 * first non-empty report after an empty stretch reports a beacon, and the first empty report after
 * a sighting schedules a scan reset.
 */
package com.bramelia.android.beacon;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

class BeaconRangingListener implements RangeNotifier {

    final BeaconService service;
    boolean found;

    BeaconRangingListener(BeaconService service) {
        this.service = service;
        found = false;
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        // Only the first beacon in the collection is reported; with found already true, later
        // non-empty reports do nothing.
        if (beacons.size() > 0) {
            // Ignored after the service is destroyed, so late callbacks do not save a UUID or post
            // a notification.
            if (!found && !service.destroyed) {
                //cancel reset task if beacon found again
                service.handler.removeCallbacks(service.restartScanTask);

                service.onBeaconFound((Beacon) beacons.toArray()[0]);
                found = true;
            }
        } else {
            // Trace: a report with a beacon sets found; an empty report posts the reset for 30000
            // ms and clears found; a beacon seen before then removes that reset.
            if (found) {

                //start reset task if beacon not found for 30 seconds
                service.handler.postDelayed(service.restartScanTask, 30000);
                found = false;
            }
        }
    }
}
