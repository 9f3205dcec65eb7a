// Stand-in for GraphRequest of the Facebook Android SDK (sign-in), not the real library.
// Only the me request exists. It is answered from the profile the access token carries, with
// the fields named in the "fields" parameter (id and name when none are named); email only when
// the token holds the "email" permission. Without a token or profile the callback gets a null
// object, as for a failed request. The callback runs on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest
{
	public interface GraphJSONObjectCallback
	{
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback)
	{
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback)
	{
		return new GraphRequest(accessToken, callback);
	}

	public void setParameters(Bundle parameters)
	{
		this.parameters = parameters == null ? new Bundle() : parameters;
	}

	public void executeAsync()
	{
		final String fields = parameters.getString("fields");
		new Handler(Looper.getMainLooper()).post(() -> {
			GraphResponse response = answer(fields);
			if (callback != null)
				callback.onCompleted(response.getJSONObject(), response);
		});
	}

	private GraphResponse answer(String fields)
	{
		if (accessToken == null || accessToken.getProfile() == null)
			return new GraphResponse(null, "no valid access token");
		try
		{
			JSONObject profile = new JSONObject(accessToken.getProfile());
			JSONObject object = new JSONObject();
			for (String field : (fields != null ? fields : "id,name").split(","))
			{
				field = field.trim();
				if (field.equals("email") && !accessToken.getPermissions().contains("email"))
					continue;
				if (profile.has(field))
					object.put(field, profile.get(field));
			}
			return new GraphResponse(object, null);
		}
		catch (JSONException e)
		{
			return new GraphResponse(null, e.toString());
		}
	}
}
