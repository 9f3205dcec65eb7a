/*
 * Keeps the five text fields handed in by the registration screen and, on any click, writes null
 * text into each one, which an EditText shows as an empty field.
 */
package com.bramelia.android.login;

import android.view.View;
import android.widget.EditText;

/**
 * Clear button of the registration form: empties all five fields.
 */
class ClearFormClickListener implements View.OnClickListener
{
	final NewUserActivity activity;
	final EditText usernameField;
	final EditText passwordField;
	final EditText fullNameField;
	final EditText emailField;
	final EditText phoneField;

	/**
	 * Takes the fields in form order. Each must be non-null, or onClick throws a
	 * NullPointerException partway through.
	 */
	ClearFormClickListener(NewUserActivity activity, EditText usernameField, EditText passwordField,
			EditText fullNameField, EditText emailField, EditText phoneField)
	{
		this.activity = activity;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
		this.fullNameField = fullNameField;
		this.emailField = emailField;
		this.phoneField = phoneField;
	}

	@Override
	public void onClick(View v)
	{
		usernameField.setText(null);
		passwordField.setText(null);
		fullNameField.setText(null);
		emailField.setText(null);
		phoneField.setText(null);
	}
}
