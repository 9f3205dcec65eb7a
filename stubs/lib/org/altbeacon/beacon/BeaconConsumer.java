// Stand-in for BeaconConsumer of the AltBeacon Android library (Bluetooth beacons), not the real library.
package org.altbeacon.beacon;

public interface BeaconConsumer
{
	void onBeaconServiceConnect();
}
