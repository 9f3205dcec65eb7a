/*
 * Forwards a click to the activity's Facebook button, and does nothing while that button is null.
 */
package com.bramelia.android.login;

import android.view.View;

class ForwardClickListener implements View.OnClickListener
{
	final LoginActivity activity;
	
	ForwardClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (activity.facebookButton != null)
			activity.facebookButton.performClick();
	}
}
