/*
 * Positive-button handler for confirmLogout's dialog. It only calls LoginHelper.restartLogin, with
 * no server request.
 */
package com.bramelia.android.login;

import android.content.Context;
import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	final Context context;
	
	LogoutConfirmListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		LoginHelper.restartLogin(context);
	}
}
