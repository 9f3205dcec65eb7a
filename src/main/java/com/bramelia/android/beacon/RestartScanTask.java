/*
 * Runs on the service's handler 30 seconds after the tag is lost and calls resetScan, unless a new
 * sighting removed it first.
 */
package com.bramelia.android.beacon;

class RestartScanTask implements Runnable {

    final BeaconService service;

    RestartScanTask(BeaconService service) {
        this.service = service;
    }

    @Override
    public void run() {

        service.resetScan();
    }
}
