/*
 * Connects the login flows to the login screen. showLoading and hideLoading share one progress
 * dialog. showError sends a numeric code to the username field, the password field or an alert.
 * onAccountReady passes the account to the activity to open the book list.
 */
package com.bramelia.android.login;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.bramelia.android.ResourceIds2;
import com.bramelia.android.common.DialogHelper;

class ActivityLoginListener implements LoginListener
{
	final LoginActivity activity;
	final AutoCompleteTextView usernameView;
	final EditText passwordView;
	/**
	 * Set by showLoading and read by hideLoading. The null check makes an early hideLoading do
	 * nothing.
	 */
	private Dialog dialog;
	
	ActivityLoginListener(LoginActivity activity, AutoCompleteTextView usernameField, EditText passwordField)
	{
		this.activity = activity;
		this.usernameView = usernameField;
		this.passwordView = passwordField;
	}
	
	@Override
	public void showLoading()
	{
		dialog = DialogHelper.createProgressDialog(activity, activity.getString(ResourceIds2.login_authenticate_loading));
		try
		{
			dialog.show();
		}
		catch (Exception e) {}
	}
	
	@Override
	public void showError(int code, String message)
	{
		// Code 1 marks the username field and code 2 the password field. Any other code, such as 3
		// from the server callbacks, shows an alert.
		if (code == 1)
		{
			usernameView.setError(message);
			usernameView.requestFocus();
		}
		else if (code == 2)
		{
			passwordView.setError(message);
			passwordView.requestFocus();
		}
		else
		{
			DialogHelper.showAlert(activity, activity.getString(ResourceIds2.login_authenticate_error_title), message);				
		}
	}

	@Override
	public void onAccountReady(Account account)
	{
		activity.launchBooklist(account, null);
	}

	@Override
	public void hideLoading()
	{
		if (dialog != null) dialog.dismiss();
	}
	
}
