/*
 * Reacts to picking a stored account from the username suggestions. A Facebook-linked account
 * clears the typed text and clicks the Facebook button to log in that way. Any other account moves
 * focus to the password field and asks for the soft keyboard.
 */
package com.bramelia.android.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener
{
	final LoginActivity activity;
	final AutoCompleteTextView usernameView;
	final EditText passwordView;
	
	SuggestionItemClickListener(LoginActivity activity, AutoCompleteTextView usernameField, EditText passwordField)
	{
		this.activity = activity;
		this.usernameView = usernameField;
		this.passwordView = passwordField;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The cast holds only if the adapter's items are Account objects.
		Account account = (Account) parent.getItemAtPosition(position);
		if (account.facebookId != null)
		{
			usernameView.setText(null);
			activity.facebookButton.performClick();
		}
		else
		{
			passwordView.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
