/*
 * Main-thread step after a logout reply other than "OK". It dismisses the progress dialog, then
 * restarts the login screen.
 */
package com.bramelia.android.login;

class LogoutErrorRedirect implements Runnable
{
	final LogoutResponseRunnable parent;
	
	LogoutErrorRedirect(LogoutResponseRunnable parent)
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
