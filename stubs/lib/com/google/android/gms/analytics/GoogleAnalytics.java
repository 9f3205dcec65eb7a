// Stand-in for GoogleAnalytics of Google Play services analytics, not the real library.
// It sends nothing: its trackers only log.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
	private static GoogleAnalytics instance;

	private GoogleAnalytics()
	{
	}

	public static synchronized GoogleAnalytics getInstance(Context context)
	{
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	/**
	 * @param configResId the tracker's XML configuration; the stand-in only logs its id
	 */
	public Tracker newTracker(int configResId)
	{
		return new Tracker(configResId);
	}
}
