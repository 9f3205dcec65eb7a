/*
 * Positive-button handler for the dialog built by LoginHelper.confirmDeactivate. It starts
 * LoginHelper.logoutAccount for the stored account.
 */
package com.bramelia.android.login;

import android.content.Context;
import android.content.DialogInterface;

final class DeactivateConfirmListener implements DialogInterface.OnClickListener
{
	final Context context;
	final Account account;
	
	DeactivateConfirmListener(Context context, Account account)
	{
		this.context = context;
		this.account = account;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		LoginHelper.logoutAccount(context, account);
	}
}
