// Stand-in for Region of the AltBeacon Android library (Bluetooth beacons), not the real library.
// A region matches a beacon when each of its non-null identifiers equals the beacon's identifier
// at the same place; a null identifier matches anything. Regions are equal when their unique ids are.
package org.altbeacon.beacon;

import java.util.Arrays;
import java.util.List;

public class Region
{
	private final String uniqueId;
	private final List<Identifier> identifiers;

	public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3)
	{
		if (uniqueId == null)
			throw new NullPointerException("uniqueId may not be null");
		this.uniqueId = uniqueId;
		this.identifiers = Arrays.asList(id1, id2, id3);
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	public boolean matchesBeacon(Beacon beacon)
	{
		List<Identifier> beaconIds = beacon.getIdentifiers();
		for (int i = 0; i < identifiers.size(); i++)
		{
			Identifier id = identifiers.get(i);
			if (id != null && (i >= beaconIds.size() || !id.equals(beaconIds.get(i))))
				return false;
		}
		return true;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Region && uniqueId.equals(((Region) other).uniqueId);
	}

	@Override
	public int hashCode()
	{
		return uniqueId.hashCode();
	}

	@Override
	public String toString()
	{
		return "Region " + uniqueId + " " + identifiers;
	}
}
