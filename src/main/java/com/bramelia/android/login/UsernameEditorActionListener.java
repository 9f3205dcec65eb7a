/*
 * Moves focus from the username field to the password field when the keyboard action equals the
 * username field's IME action id, and consumes the event. Any other action returns false so
 * default handling continues, and no login starts from this field.
 */
package com.bramelia.android.login;

import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

class UsernameEditorActionListener implements TextView.OnEditorActionListener
{
	final LoginActivity activity;
	final AutoCompleteTextView usernameView;
	final EditText passwordField;
	
	UsernameEditorActionListener(LoginActivity activity, AutoCompleteTextView usernameField, EditText passwordField)
	{
		this.activity = activity;
		this.usernameView = usernameField;
		this.passwordField = passwordField;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == usernameView.getImeActionId())
		{
			passwordField.requestFocus();
			return true;
		}
		return false;
	}
}
