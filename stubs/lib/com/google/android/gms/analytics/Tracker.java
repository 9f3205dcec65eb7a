// Stand-in for Tracker of Google Play services analytics, not the real library.
// It sends nothing: each hit is written to the log (tag "Analytics").
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker
{
	private static final String TAG = "Analytics";

	private final int configResId;

	Tracker(int configResId)
	{
		this.configResId = configResId;
	}

	public void send(Map<String, String> params)
	{
		Log.i(TAG, "tracker 0x" + Integer.toHexString(configResId) + " hit " + params);
	}

	public void enableAdvertisingIdCollection(boolean enabled)
	{
		Log.i(TAG, "tracker 0x" + Integer.toHexString(configResId) + " advertising id collection " + enabled);
	}
}
