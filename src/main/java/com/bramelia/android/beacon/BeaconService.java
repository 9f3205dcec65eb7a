/*
 * Runs beacon scanning as a started service and keeps its results in shared preferences: an on/off
 * state and the UUID string of the last tag found. onCreate binds the beacon manager, whose
 * connect callback starts ranging a fixed region; BeaconRangingListener passes the first sighting
 * to onBeaconFound, which saves the UUID, posts a notification and broadcasts it. When the tag
 * stays out of range for 30 seconds, RestartScanTask calls resetScan, which clears the UUID,
 * cancels the notification and broadcasts null. The static helpers let activities start or stop
 * scanning and read the saved values without binding.
 */
package com.bramelia.android.beacon;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.bramelia.android.R;
import com.bramelia.android.common.PreferenceStore;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

/**
 * Scans for beacons and stores found UUID.
 * Broadcasts UUID to activity that is ready to display books.
 */
public class BeaconService extends Service implements BeaconConsumer {

    /**
     * Intent extra key under which BeaconActivity reads a scanned tag UUID.
     */
    public final static String UUID_SCANNER = "SCANNER_TAG_UUID";

    /**
     * Used both as the broadcast action and as the extra key holding the UUID, which is null on
     * reset.
     */
    static final String BROADCAST = "BEACON_TAG_BROADCAST";
    /**
     * Both preferences are stored with null in the position where the activity passes a username,
     * so they are not kept per user.
     */
    private final static String UUID_PREF = "BEACON_TAG_UUID";
    private final static String STATE_PREF = "BEACON_TAG_STATE";

    /**
     * Null second and third identifiers act as wildcards, so only the first identifier has to
     * match.
     */
    private final static Region beaconRegion = new Region(
            "bramelia",
            Identifier.parse("2A51AD56-7592-47DA-9171-D73C0D39A1D7"), null, null);

    /**
     * Posted by BeaconRangingListener when the tag is lost and removed when it is seen again.
     */
    Runnable restartScanTask = new RestartScanTask(this);

    /**
     * Created with the service, so it runs the reset task on the looper of the thread that created
     * the service.
     */
    Handler handler = new Handler();

    /**
     * Set first in onDestroy; BeaconRangingListener checks it to ignore callbacks that arrive
     * afterwards.
     */
    boolean destroyed;
    private BeaconManager beaconManager;
    private BackgroundPowerSaver backgroundPowerSaver;
    /**
     * True once a beacon has been found.
     * While true, further beacons are ignored until the scan is reset.
     */
    private boolean beaconFound = false;

    /**
     * Start beacon service
     *
     * @param context Context
     */
    public static void startIfSupported(Context context) {
        // Does nothing without BLE or in a white-label build, in which case the state preference
        // is not set to true.
        if (hasBluetoothLe(context) && !context.getResources().getBoolean(R.bool.isWhiteLabel)) {
            context.startService(new Intent(context, BeaconService.class));
        }
    }

    /**
     * Save UUID of scanned beacon tag
     *
     * @param context Context
     * @param uuid    current UUID
     */
    public static void saveUuid(Context context, String uuid) {
        PreferenceStore.putString(context, uuid, UUID_PREF, null);
    }

    public static void saveState(Context context, boolean enabled) {
        PreferenceStore.putBoolean(context, enabled, STATE_PREF, null);
    }

    /**
     * Notifies user with notification about scanned
     * beacon tag.
     * Stores new UUID.
     * Broadcasts new UUID to activity.
     *
     * @param beacon Beacon
     */
    void onBeaconFound(Beacon beacon) {

        if (!beaconFound) {
            beaconFound = true;

            // The UUID string is the first identifier, then "-000", then the second and third
            // identifiers with no separator; if the second prints as 5 and the third as 12, the
            // suffix is -000512.
            String uuid = beacon.getId1().toString()
                    + "-000" + beacon.getId2().toString()
                    + beacon.getId3().toString();

            // The save happens before the broadcast, because updateState reads the saved UUID
            // rather than the intent extra.
            saveUuid(this, uuid);
            showNotification();
            broadcastUuid(uuid);
        }
    }

    private void broadcastUuid(String uuid) {
        Intent intent = new Intent(BROADCAST);
        intent.putExtra(BROADCAST, uuid);
        sendBroadcast(intent);
    }

    /**
     * Stop beacon service.
     * UUID is cleared and service state is disabled.
     *
     * @param context Context
     */
    public static void stop(Context context) {
        // The preferences are cleared here as well, so they are reset even if the service was not
        // running.
        context.stopService(new Intent(context, BeaconService.class));
        saveUuid(context, null);
        saveState(context, false);
    }

    /**
     * Checks if device supports BLE.
     * Returns false if the check throws an exception.
     *
     * @param context activity context
     * @return true if device supports BLE
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean hasBluetoothLe(Context context) {
        boolean hasBle = false;
        try {
            // Any exception from the feature check leaves hasBle false.
            hasBle = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception ex) {
            //treated as not supported
        }
        return hasBle;
    }

    /**
     * Removes previous UUID and resets scan state
     */
    final void resetScan() {
        // Clearing the flag lets the next sighting go through onBeaconFound again; the null
        // broadcast makes the activity show its empty view.
        beaconFound = false;
        saveUuid(this, null);
        cancelNotification();
        broadcastUuid(null);
    }

    public static boolean getSavedState(Context context) {
        return PreferenceStore.getBoolean(context, STATE_PREF, null);
    }

    /**
     * Get saved UUID
     *
     * @param context Context
     * @return UUID
     */
    public static String getSavedUuid(Context context) {
        return PreferenceStore.getString(context, UUID_PREF, null);
    }

    @Override
    public void onBeaconServiceConnect() {

        try {
            // Called once the bind from onCreate completes; a RemoteException is only printed, and
            // scanning then does not start.
            beaconManager.startRangingBeaconsInRegion(beaconRegion);
            beaconManager.startMonitoringBeaconsInRegion(beaconRegion);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void showNotification() {

        // Launches this app's own start activity in a cleared new task, with a flag extra marking
        // the launch as coming from the beacon.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("BEACON_TAG_STATE", true);

        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.beacon_notification_title))
                .setContentText(getString(R.string.beacon_notification_msg))
                .setSmallIcon(R.drawable.ic_beacon)
                .setContentIntent(pi)
                .setOngoing(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Id 0 is shared with cancelNotification, so a new sighting replaces the old notification.
        notificationManager.notify(0, notification);
    }

    public void cancelNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Activate bluetooth
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is switched on without asking if it is off.
        if (!btAdapter.isEnabled()) btAdapter.enable();

        beaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
        backgroundPowerSaver = new BackgroundPowerSaver(getApplicationContext());

        // The parser layout string is passed unchanged to the beacon library to describe the
        // advertisement format.
        beaconManager.getBeaconParsers().add(
                new BeaconParser()
                        .setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24"));

        // The notifier is set before bind so it is in place when ranging starts in
        // onBeaconServiceConnect.
        beaconManager.setRangeNotifier(new BeaconRangingListener(this));

        beaconManager.bind(this);

        // The saved state becomes true only here, after the service actually starts.
        saveState(this, true);

        // A null broadcast makes an open BeaconActivity re-run updateState and show the scanning
        // message.
        broadcastUuid(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before unbinding so that range callbacks still in flight are ignored.
        destroyed = true;
        beaconManager.unbind(this);
        saveState(this, false);

        // reset beacon state
        resetScan();
    }
}
