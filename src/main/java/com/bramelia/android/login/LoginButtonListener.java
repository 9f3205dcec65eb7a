/*
 * Click handler for the login button. It passes the username and password views, not their text,
 * to LoginActivity.authenticate, so authenticate works with the fields as they stand at click
 * time.
 */
package com.bramelia.android.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

class LoginButtonListener implements View.OnClickListener
{
	final LoginActivity activity;
	final AutoCompleteTextView usernameView;
	final EditText passwordView; 
	
	LoginButtonListener(LoginActivity activity, AutoCompleteTextView usernameField, EditText passwordField)
	{
		this.activity = activity;
		this.usernameView = usernameField;
		this.passwordView = passwordField;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.authenticate(usernameView, passwordView);
	}
}
