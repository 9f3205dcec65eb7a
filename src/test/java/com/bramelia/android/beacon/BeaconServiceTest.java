/*
 * Tests BeaconService against a BeaconManager whose ranged beacons the test sets. Each test starts
 * the service as a process start does: with the saved state on, the application's onCreate runs,
 * and the service is built from the start it records. The tests then push beacon lists and read
 * back the saved id, the notification and the broadcasts. The receiver records each broadcast's
 * extra in order, nulls included, so the list traces every change of the current beacon.
 */
package com.bramelia.android.beacon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.bramelia.android.R;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeaconServiceTest {

	static final String REGION = "2a51ad56-7592-47da-9171-d73c0d39a1d7";

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> broadcasts = new ArrayList<>();
	private ServiceController<BeaconService> service;

	@Before
	public void startFromTheApplication() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent.getStringExtra(BeaconService.BROADCAST));
			}
		}, new IntentFilter(BeaconService.BROADCAST));

		// A process start with the saved state on starts the service.
		BeaconService.saveState(app, true);
		// Robolectric only records the start that onCreate makes, so the next lines check it and
		// build the service from that intent.
		app.onCreate();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(BeaconService.class.getName(), started.getComponent().getClassName());
		service = Robolectric.buildService(BeaconService.class, started).create();
		shadowOf(getMainLooper()).idle();
	}

	@After
	public void stopService() {
		// Unbinds from the stand-in's static BeaconManager, which clears its ranged regions.
		service.destroy();
	}

	static Beacon beacon(String id1, String id2, String id3) {
		return new Beacon(Identifier.parse(id1), Identifier.parse(id2), Identifier.parse(id3));
	}

	private void inRange(Beacon... beacons) {
		BeaconManager.getInstanceForApplication(app).setBeaconsInRange(Arrays.asList(beacons));
		// Idling lets main-looper work from the delivery finish before the asserts.
		shadowOf(getMainLooper()).idle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void rangedBeaconIsSavedNotifiedAndBroadcastUntilTheTimeoutResetsIt() {
		assertTrue(BeaconService.getSavedState(app));
		inRange(beacon(REGION, "1", "2"));

		assertEquals(REGION + "-00012", BeaconService.getSavedUuid(app));
		assertEquals(app.getString(R.string.beacon_notification_title),
				shadowOf(shadowOf(notifications()).getNotification(0)).getContentTitle());
		// The leading null was broadcast during the start in setUp, before any beacon was ranged.
		assertEquals(Arrays.asList(null, REGION + "-00012"), broadcasts);

		inRange();
		// 31 seconds with no beacon triggers the reset. The next test shows 20 seconds does not,
		// so the timeout lies between the two.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertNull(BeaconService.getSavedUuid(app));
		assertEquals(0, shadowOf(notifications()).size());
		assertEquals(Arrays.asList(null, REGION + "-00012", null), broadcasts);
	}

	@Test
	public void beaconIdJoinsTheIdentifiersOfTheFirstBeaconInTheRegion() {
		// Beacons outside the region are not ranged.
		inRange(beacon("7d3c5a10-4b2e-4f6a-9c81-0a1b2c3d4e5f", "1", "2"));
		assertNull(BeaconService.getSavedUuid(app));

		inRange(beacon(REGION, "10", "3"), beacon(REGION, "1", "2"));
		// Only the first beacon in the list counts. The id is "-000" followed by the second and
		// third identifiers: REGION, 10, 3 gives "-000103", and REGION, 1, 2 gives "-00012".
		assertEquals(REGION + "-000103", BeaconService.getSavedUuid(app));
	}

	@Test
	public void beaconBackWithinTheTimeoutCancelsTheResetAndStoppingResets() {
		inRange(beacon(REGION, "1", "2"));
		inRange();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
		// Another beacon back in time: the reset is cancelled and the first id holds.
		inRange(beacon(REGION, "10", "3"));
		// 20 more seconds pass after the beacon came back, 40 since the beacons left, and still no
		// reset: the return cancelled the timer.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(REGION + "-00012", BeaconService.getSavedUuid(app));
		assertEquals(1, shadowOf(notifications()).size());

		BeaconService.stop(app);
		service.destroy();
		// With stop and destroy both done, the saved id, the saved state and the notification are
		// all cleared.
		assertNull(BeaconService.getSavedUuid(app));
		assertEquals(false, BeaconService.getSavedState(app));
		assertEquals(0, shadowOf(notifications()).size());
		// Destroyed: what the stand-in ranges now is not reported.
		inRange(beacon(REGION, "1", "2"));
		assertNull(BeaconService.getSavedUuid(app));
	}
}
