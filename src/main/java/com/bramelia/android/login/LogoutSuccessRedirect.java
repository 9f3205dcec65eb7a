/*
 * Main-thread step after an "OK" logout reply. It dismisses the progress dialog, then restarts the
 * login screen.
 */
package com.bramelia.android.login;

class LogoutSuccessRedirect implements Runnable
{
	final LogoutResponseRunnable parent;

	LogoutSuccessRedirect(LogoutResponseRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.parent.dialog.dismiss();
		LoginHelper.restartLogin(parent.parent.context);
	}
}
