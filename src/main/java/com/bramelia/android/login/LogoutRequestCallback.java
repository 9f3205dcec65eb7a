/*
 * Receives the logout endpoint's reply. A null reply dismisses the progress dialog, shows a
 * generic error alert and leaves the account stored. Any other reply goes to
 * LogoutResponseRunnable on a new thread. That runnable deletes the account and posts a redirect
 * back to the main thread.
 */
package com.bramelia.android.login;

import android.app.ProgressDialog;
import android.content.Context;

import com.bramelia.android.ResourceIds2;
import com.bramelia.android.common.ApiCallback;
import com.bramelia.android.common.DialogHelper;

final class LogoutRequestCallback implements ApiCallback
{
	final Context context;
	final ProgressDialog dialog;
	final Account account;
	
	LogoutRequestCallback(ProgressDialog dialog, Context context, Account account)
	{
		this.dialog = dialog;
		this.context = context;
		this.account = account;
	}

	@Override
	public void onResponse(String res, String url)
	{
		// error on request
		if (res == null)
		{
			dialog.dismiss();
			DialogHelper.showAlert(context, context.getString(ResourceIds2.common_error_title), context.getString(ResourceIds2.common_error_msg));
		}
		else
		{
			// content response
			Thread t = new Thread(new LogoutResponseRunnable(this, res));
			t.start();
		}
	}
}
