// Stand-in for Beacon of the AltBeacon Android library (Bluetooth beacons), not the real library.
// A beacon is only its identifiers; a run or test builds one with the public constructor.
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Beacon
{
	private final List<Identifier> identifiers;

	public Beacon(Identifier... identifiers)
	{
		this.identifiers = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(identifiers)));
	}

	List<Identifier> getIdentifiers()
	{
		return identifiers;
	}

	public Identifier getId1()
	{
		return identifiers.get(0);
	}

	public Identifier getId2()
	{
		return identifiers.get(1);
	}

	public Identifier getId3()
	{
		return identifiers.get(2);
	}

	@Override
	public String toString()
	{
		return "Beacon" + identifiers;
	}
}
