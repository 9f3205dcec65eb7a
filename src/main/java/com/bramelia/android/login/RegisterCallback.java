/*
 * Handles the registration reply after hiding the loading dialog. A null reply gives a generic
 * code-3 error. A reply containing the text "error" anywhere shows its JSON error value, or the
 * generic message if that cannot be parsed. Every other reply counts as success and calls
 * onAccountReady with null, so listeners must accept a null account.
 */
package com.bramelia.android.login;

import android.content.Context;

import com.bramelia.android.ResourceIds2;
import com.bramelia.android.common.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterCallback implements ApiCallback
{
	final LoginListener listener;
	final Context context;
	
	RegisterCallback(LoginListener listener, Context context)
	{
		this.listener = listener;
		this.context = context;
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
		
		if (json.contains("error"))
		{
			String message = context.getString(ResourceIds2.common_error_msg);
			try
			{
				JSONObject page = new JSONObject(json);
				message = page.getString("error");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			listener.showError(3, message);
		}
		else
		{
			listener.onAccountReady(null);
		}
	}
}
