// Stand-in for BeaconManager of the AltBeacon Android library (Bluetooth beacons), not the real library.
// There is no radio. bind() connects at once: the consumer's onBeaconServiceConnect runs on the
// main looper. Ranging and monitoring need a bound consumer (RemoteException otherwise); when the
// last consumer unbinds, ranging stops. A run or test reports what is in range with
// setBeaconsInRange: that is one ranging pass, in which the range notifier gets, for each region
// being ranged, the beacons that match it (possibly none). Call it on the main thread.
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BeaconManager
{
	private static BeaconManager instance;

	private final List<BeaconParser> beaconParsers = new ArrayList<>();
	private final List<BeaconConsumer> consumers = new ArrayList<>();
	private final List<Region> rangedRegions = new ArrayList<>();
	private RangeNotifier rangeNotifier;

	private BeaconManager()
	{
	}

	public static synchronized BeaconManager getInstanceForApplication(Context context)
	{
		if (instance == null)
			instance = new BeaconManager();
		return instance;
	}

	public List<BeaconParser> getBeaconParsers()
	{
		return beaconParsers;
	}

	public void setRangeNotifier(RangeNotifier notifier)
	{
		rangeNotifier = notifier;
	}

	public void bind(final BeaconConsumer consumer)
	{
		if (!consumers.contains(consumer))
			consumers.add(consumer);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (consumers.contains(consumer))
				consumer.onBeaconServiceConnect();
		});
	}

	public void unbind(BeaconConsumer consumer)
	{
		consumers.remove(consumer);
		if (consumers.isEmpty())
			rangedRegions.clear();
	}

	public void startRangingBeaconsInRegion(Region region) throws RemoteException
	{
		checkBound();
		rangedRegions.remove(region);
		rangedRegions.add(region);
	}

	public void stopRangingBeaconsInRegion(Region region) throws RemoteException
	{
		checkBound();
		rangedRegions.remove(region);
	}

	/**
	 * The stand-in has no monitor notifier, so monitoring reports nothing.
	 */
	public void startMonitoringBeaconsInRegion(Region region) throws RemoteException
	{
		checkBound();
	}

	private void checkBound() throws RemoteException
	{
		if (consumers.isEmpty())
			throw new RemoteException("no BeaconConsumer is bound");
	}

	/**
	 * Test hook of the stand-in: the beacons now in range, for one ranging pass. The pass runs on
	 * the main looper, over the regions being ranged when it runs.
	 */
	public void setBeaconsInRange(Collection<Beacon> beacons)
	{
		final List<Beacon> inRange = new ArrayList<>(beacons);
		new Handler(Looper.getMainLooper()).post(() -> {
			RangeNotifier notifier = rangeNotifier;
			if (notifier == null)
				return;
			for (Region region : new ArrayList<>(rangedRegions))
			{
				List<Beacon> matching = new ArrayList<>();
				for (Beacon beacon : inRange)
					if (region.matchesBeacon(beacon))
						matching.add(beacon);
				notifier.didRangeBeaconsInRegion(matching, region);
			}
		});
	}
}
