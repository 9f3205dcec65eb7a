// Stand-in for RangeNotifier of the AltBeacon Android library (Bluetooth beacons), not the real library.
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier
{
	void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
