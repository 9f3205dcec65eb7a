/*
 * Finishes a server password login. It hides the loading dialog first. A null reply and the
 * plain-text replies "failed" and "full login" become code-3 errors. Any other reply is parsed
 * into an Account. The account stores a hash of the typed password built the same way as the local
 * check in LoginHelper.loginWithPassword, so that check can compare against it.
 */
package com.bramelia.android.login;

import android.content.Context;

import com.bramelia.android.ResourceIds2;
import com.bramelia.android.common.ApiCallback;
import com.bramelia.android.common.CommonUtils;

import org.json.JSONObject;

final class PasswordLoginCallback implements ApiCallback
{
	final LoginListener listener;
	final Context context;
	final String password;
	
	PasswordLoginCallback(LoginListener listener, Context context, String password)
	{
		this.listener = listener;
		this.context = context;
		this.password = password;
	}
	
	@Override
	public void onResponse(String json, String url)
	{
		listener.hideLoading();
		
		if (json == null)
		{
			listener.showError(3, context.getString(ResourceIds2.common_error_msg));
			return;
		}
		
		if (json.equals("failed"))
		{
			listener.showError(3, context.getString(ResourceIds2.login_authenticate_error_invalid));
			return;
		}
		
		if (json.equals("full login"))
		{
			listener.showError(3, context.getString(ResourceIds2.login_authenticate_error_full));
			return;
		}
		
		try
		{
			JSONObject page = new JSONObject(json);
			
			Account account = LoginHelper.parseAccount
			(
				page, CommonUtils.md5("qwerty1234" + password), null
			);
			
			listener.onAccountReady(account);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			listener.showError(3, context.getString(ResourceIds2.login_authenticate_error_server));
		}
	}
}
