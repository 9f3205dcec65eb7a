/*
 * Submits the login from the keyboard. An action equal to the password field's IME action id, or
 * the send action, calls authenticate and consumes the event. Other actions return false so the
 * default handling runs.
 */
package com.bramelia.android.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener
{
	final LoginActivity activity;
	final EditText passwordField;
	final AutoCompleteTextView usernameView;
	
	PasswordEditorActionListener(LoginActivity activity, EditText passwordField, AutoCompleteTextView usernameField)
	{
		this.activity = activity;
		this.passwordField = passwordField;
		this.usernameView = usernameField;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == passwordField.getImeActionId() || actionId == EditorInfo.IME_ACTION_SEND)
		{
			activity.authenticate(usernameView, passwordField);
			return true;
		}
		return false;
	}
}
