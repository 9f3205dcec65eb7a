/*
 * Hands the Graph API reply to FacebookProfileParser on a new thread, because parsing includes
 * downloading the cover image. A null object is passed on as it is, and the parser treats it as a
 * failure.
 */
package com.bramelia.android.login;

import android.app.ProgressDialog;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback
{
	final FacebookLoginHandler parent;
	final ProgressDialog dialog;
	
	FacebookProfileCallback(FacebookLoginHandler parent, ProgressDialog dialog)
	{
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onCompleted(JSONObject object, GraphResponse response)
	{
		// parse in background
		Thread t = new Thread(new FacebookProfileParser(this, object));
		t.start();
	}
}
