// Stand-in for FacebookSdk of the Facebook Android SDK (sign-in), not the real library.
// It only records that the SDK was initialized; nothing talks to a server.
package com.facebook;

import android.content.Context;

public final class FacebookSdk
{
	private static Context applicationContext;

	private FacebookSdk()
	{
	}

	public static synchronized void sdkInitialize(Context context)
	{
		Context app = context.getApplicationContext();
		applicationContext = app != null ? app : context;
	}

	public static synchronized boolean isInitialized()
	{
		return applicationContext != null;
	}
}
