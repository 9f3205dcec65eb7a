/*
 * Deletes the stored account on a background thread, whether or not the reply is exactly "OK". It
 * then posts LogoutErrorRedirect or LogoutSuccessRedirect through a Handler on the main looper,
 * because this thread has no looper of its own.
 */
package com.bramelia.android.login;

import android.os.Handler;
import android.os.Looper;

class LogoutResponseRunnable implements Runnable
{
	final LogoutRequestCallback parent;
	final String json;

	LogoutResponseRunnable(LogoutRequestCallback parent, String json)
	{
		this.parent = parent;
		this.json = json;
	}

	@Override
	public void run()
	{
		// error response
		if (!json.equals("OK"))
		{
			Account.deleteAccount(parent.context, parent.account);
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new LogoutErrorRedirect(this));
		}
		else
		{
			Account.deleteAccount(parent.context, parent.account);
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new LogoutSuccessRedirect(this));

		}
	}
}
