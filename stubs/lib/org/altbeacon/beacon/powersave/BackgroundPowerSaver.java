// Stand-in for BackgroundPowerSaver of the AltBeacon Android library (Bluetooth beacons), not the
// real library. There is no scanning to slow down, so it does nothing.
package org.altbeacon.beacon.powersave;

import android.content.Context;

public class BackgroundPowerSaver
{
	public BackgroundPowerSaver(Context context)
	{
	}
}
