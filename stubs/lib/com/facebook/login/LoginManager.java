// Stand-in for LoginManager of the Facebook Android SDK (sign-in), not the real library.
// Nobody is signed in by itself: a sign-in reports onCancel, unless setTestProfile has first
// handed over a profile; then it reports onSuccess with a token carrying that profile. An SDK
// that was not initialized reports onError. Results arrive on the main looper.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager
{
	private static final String TAG = "LoginManager";

	private static LoginManager instance;
	private static JSONObject testProfile;

	private FacebookCallback<LoginResult> callback;
	private AccessToken currentAccessToken;

	private LoginManager()
	{
	}

	public static synchronized LoginManager getInstance()
	{
		if (instance == null)
			instance = new LoginManager();
		return instance;
	}

	/**
	 * Test hook of the stand-in: the profile the next sign-ins succeed with. A null id clears it,
	 * so sign-ins are cancelled again. A null name, email or cover URL is left out of the profile.
	 */
	public static synchronized void setTestProfile(String id, String name, String email, String coverUrl)
	{
		if (id == null)
		{
			testProfile = null;
			return;
		}
		try
		{
			JSONObject profile = new JSONObject();
			profile.put("id", id);
			profile.put("name", name);
			profile.put("email", email);
			if (coverUrl != null)
				profile.put("cover", new JSONObject().put("source", coverUrl));
			testProfile = profile;
		}
		catch (JSONException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	private static synchronized JSONObject currentTestProfile()
	{
		return testProfile;
	}

	/**
	 * The callback that gets the result of the next sign-ins; it replaces an earlier one.
	 */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback)
	{
		this.callback = callback;
	}

	/**
	 * @param activity not used by the stand-in
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions)
	{
		final FacebookCallback<LoginResult> target = callback;
		final JSONObject profile = currentTestProfile();
		final Set<String> granted = new HashSet<>(permissions);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (target == null)
				return;
			if (!FacebookSdk.isInitialized())
			{
				target.onError(new FacebookException("The SDK has not been initialized"));
				return;
			}
			if (profile == null)
			{
				Log.i(TAG, "no test profile: sign-in cancelled");
				target.onCancel();
				return;
			}
			String id = profile.optString("id");
			currentAccessToken = new AccessToken("stand-in-token-" + id, id, granted, profile);
			Log.i(TAG, "signed in as " + id);
			target.onSuccess(new LoginResult(currentAccessToken));
		});
	}

	public void logOut()
	{
		Log.i(TAG, "signed out");
		currentAccessToken = null;
	}
}
