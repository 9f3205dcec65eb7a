/*
 * Clears the username field on click. After 100 ms, ShowDropDownRunnable opens the field's
 * suggestion list.
 */
package com.bramelia.android.login;

import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;

class ClearFieldClickListener implements View.OnClickListener
{
	final LoginActivity activity;
	final AutoCompleteTextView usernameView;
	
	ClearFieldClickListener(LoginActivity activity, AutoCompleteTextView usernameField)
	{
		this.activity = activity;
		this.usernameView = usernameField;
	}

	@Override
	public void onClick(View v)
	{
		usernameView.setText(null);
		// A Handler created without arguments binds to the calling thread's looper, here the UI
		// thread handling the click.
		Handler handler = new Handler();
		handler.postDelayed(new ShowDropDownRunnable(this), 100);
	}
}
