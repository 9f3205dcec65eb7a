// Stand-in for BeaconParser of the AltBeacon Android library (Bluetooth beacons), not the real library.
// There is no radio, so the layout is only kept.
package org.altbeacon.beacon;

public class BeaconParser
{
	private String layout;

	public BeaconParser setBeaconLayout(String layout)
	{
		this.layout = layout;
		return this;
	}

	@Override
	public String toString()
	{
		return "BeaconParser " + layout;
	}
}
