/*
 * Handles the Facebook SDK login result. On success it shows a progress dialog and asks the Graph
 * API for the user's profile fields. The dialog goes to FacebookProfileCallback, which continues
 * the flow. A cancel shows a short toast with the generic error text, and an SDK error shows an
 * alert.
 */
package com.bramelia.android.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.bramelia.android.ResourceIds2;
import com.bramelia.android.common.DialogHelper;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class FacebookLoginHandler implements FacebookCallback
{
	final LoginActivity activity;
	
	FacebookLoginHandler(LoginActivity activity)
	{
		this.activity = activity;
	}

	public void onLoginResult(LoginResult loginResult)
	{
		// progress bar
		ProgressDialog dialog = DialogHelper.createProgressDialog(activity, activity.getString(ResourceIds2.login_authenticate_loading));
		// show() is wrapped so that a failure to display the dialog does not stop the profile
		// request.
		try
		{
			dialog.show();
		}
		catch (Exception e) {}
		
		// request user info
		Bundle param = new Bundle();
		// FacebookProfileParser later reads id, name, email and cover from the reply. The picture
		// field is requested but not read there.
		param.putString("fields", "id,name,email,picture,cover");
		GraphRequest request = GraphRequest.newMeRequest
		(
			loginResult.getAccessToken(),
			new FacebookProfileCallback(this, dialog)
		);
		request.setParameters(param);
		request.executeAsync();
		loginResult.getAccessToken();
	}

	@Override
	public void onCancel()
	{
		Toast.makeText
		(
			activity, activity.getString(ResourceIds2.common_error_msg), Toast.LENGTH_SHORT
		).show();
	}

	@Override
	public void onError(FacebookException error)
	{
		DialogHelper.showAlert(activity, activity.getString(ResourceIds2.common_error_title), activity.getString(ResourceIds2.common_error_msg));
	}

	@Override
	public void onSuccess(Object result)
	{
		onLoginResult((LoginResult) result);
	}
}
