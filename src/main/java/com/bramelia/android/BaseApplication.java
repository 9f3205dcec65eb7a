/*
 * Application subclass whose onCreate runs once per process start: it restarts the beacon service
 * when its saved state says so, then sends one Google Analytics event labelled for the e-reader.
 */
package com.bramelia.android;

import android.app.Application;

import com.bramelia.android.beacon.BeaconService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

public class BaseApplication extends Application  {

    /**
     * Each call asks GoogleAnalytics for a new Tracker, and the lock only makes concurrent callers
     * take turns.
     */
    public synchronized Tracker getTracker() {
        return GoogleAnalytics.getInstance(this).newTracker(AnalyticsIds.analytics);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if ( BeaconService.getSavedState(this)){
            BeaconService.startIfSupported(this);
        }

        Tracker t = getTracker();
        t.enableAdvertisingIdCollection(true);
        t.send(new HitBuilders.EventBuilder()
                .setCategory(getPackageName())
                .setAction("Open Application")
                .setLabel("E-Reader")
                .build());
    }
}
