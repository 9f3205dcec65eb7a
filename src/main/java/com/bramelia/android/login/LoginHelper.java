/*
 * Static entry points for the login flows: confirmation dialogs, password and Facebook login,
 * account parsing, logout, registration and restarting the login screen. Password and Facebook
 * login check accounts stored on the device before calling the server. Local matches and
 * validation errors reach the LoginListener directly. Other outcomes come after showLoading and an
 * HttpRequestTask whose callback class finishes the flow.
 */
package com.bramelia.android.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import com.bramelia.android.ResourceIds2;
import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.DialogHelper;
import com.bramelia.android.common.HttpRequestTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper
{
	/**
	 * Only the positive button acts. It goes through LogoutConfirmListener, which restarts the
	 * login screen with no server call.
	 */
	public static void confirmLogout(Context context)
	{
		AlertDialog.Builder dialog = DialogHelper.createDialog
		(
			context,
			context.getString(ResourceIds2.login_logout_title),
			context.getString(ResourceIds2.login_logout_msg)
		);
		dialog.setPositiveButton(context.getString(ResourceIds2.common_yes), new LogoutConfirmListener(context));
		dialog.setNegativeButton(context.getString(ResourceIds2.common_cancel), null);
		dialog.setCancelable(true);
		dialog.show();
	}
	
	/**
	 * Like confirmLogout, but confirming sends the server logout for this account through
	 * logoutAccount.
	 */
	public static void confirmDeactivate(Context context, Account account)
	{
		AlertDialog.Builder dialog = DialogHelper.createDialog
		(
			context,
			context.getString(ResourceIds2.login_deactivate_title),
			context.getString(ResourceIds2.login_deactivate_msg)
		);
		dialog.setPositiveButton(context.getString(ResourceIds2.common_ok), new DeactivateConfirmListener(context, account));
		dialog.setNegativeButton(context.getString(ResourceIds2.common_cancel), null);
		dialog.setCancelable(true);
		dialog.show();
	}
	
	/**
	 * An empty username reports code 1 and an empty password code 2, checked in that order. A
	 * stored account with the same label settles the login on the device: a matching password hash
	 * calls onAccountReady, otherwise code 3 is reported. Only when no label matches does it show
	 * loading and call the server.
	 */
	public static void loginWithPassword
	(
		Context context,
		LoginListener listener,
		String username, String password,
		String deviceId
	)
	{
		if (username.equals(""))
		{
			listener.showError(1, context.getString(ResourceIds2.login_authenticate_error_field)); return;
		}
		if (password.equals(""))
		{
			listener.showError(2, context.getString(ResourceIds2.login_authenticate_error_field)); return;
		}
		
		List<Account> accounts = Account.loadAccounts(context);
		// Only the first account with a matching label is checked, because both outcomes return at
		// once.
		for (Account account : accounts)
		{
			if (account.label.equals(username))
			{
				final String hash = CommonUtils.md5("qwerty1234" + password);
				if (hash.equals(account.password))
				{
					listener.onAccountReady(account);
				}
				else
				{
					listener.showError(3, context.getString(ResourceIds2.login_authenticate_error_invalid));
				}
				return;
			}
		}
		
		// not found in local entry
		listener.showLoading();
		
		// prepare params
		final String query = new Uri.Builder()
			.appendQueryParameter("api_signature", "abcdefghijklmnopqrstuvwxyz0123456789")
			.appendQueryParameter("username", username)
			.appendQueryParameter("password", password)
			.appendQueryParameter("device_id", deviceId)
			.build().getEncodedQuery();
		
		// callback
		PasswordLoginCallback callback = new PasswordLoginCallback(listener, context, password);
		
		// execute http query
		new HttpRequestTask(query, callback).executeOnExecutor
		(
			AsyncTask.THREAD_POOL_EXECUTOR,
			"https://api.ebookstore.example/index.php/devlogin/login"
		);
	}
	
	/**
	 * Matches stored accounts by Facebook id only, skipping those without one. A match calls
	 * onAccountReady with no server call. fbUserId must not be null once an entry has an id,
	 * because equals is called on it.
	 */
	public static void loginWithFacebook
	(
		Context context,
		LoginListener listener,
		String fbUserId, String email, String fullname,
		String deviceId
	)
	{
		List<Account> accounts = Account.loadAccounts(context);
		for (Account account : accounts)
		{
			if (account.facebookId == null) continue;
			if (fbUserId.equals(account.facebookId))
			{
				listener.onAccountReady(account);
				return;
			}
		}
		
		// not found in local entry
		listener.showLoading();
		
		// prepare params
		final String query = new Uri.Builder()
			.appendQueryParameter("api_signature", "abcdefghijklmnopqrstuvwxyz0123456789")
			.appendQueryParameter("user_fbid", fbUserId)
			.appendQueryParameter("user_email", email)
			.appendQueryParameter("user_fullname", fullname)
			.appendQueryParameter("device_id", deviceId)
			.build().getEncodedQuery();
		
		// callback
		FbFindUserCallback callback = new FbFindUserCallback(listener, context, fbUserId);
		
		// execute http query
		new HttpRequestTask(query, callback).executeOnExecutor
		(
			AsyncTask.THREAD_POOL_EXECUTOR,
			"https://api.ebookstore.example/index.php/devlogin/find_fb_user"
		);
	}
	
	/**
	 * All seven keys must be present, or a JSONException reaches the caller, which reports a
	 * server error. The password and facebookId come from the caller, not from the JSON. login_key
	 * goes into the address field, which logoutAccount sends back as login_key.
	 */
	static Account parseAccount(JSONObject json, String password, String facebookId) throws JSONException
	{
		String id = json.getString("id");
		String login_id = json.getString("username");
		String address = json.getString("login_key");
		String publightic_key = json.getString("encrypt_key");
		String name = json.getString("fullname");
		String email = json.getString("email");
		String phone = json.getString("contact_no");
		return new Account(id, password, login_id, phone, email, publightic_key, address, name, facebookId);
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing LoginActivity in the task.
	 * The context must be an Activity, or the final cast throws ClassCastException.
	 */
	public static void restartLogin(Context context)
	{
		Account.clearSignedIn(context);
		Intent intent = new Intent(context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		((Activity) context).finish();
	}
	
	public static void logoutAccount(Context context, Account account)
	{
		final String query = new Uri.Builder()
			.appendQueryParameter("login_key", account.address)
			.build().getEncodedQuery();
		
		// progress bar
		ProgressDialog dialog = DialogHelper.createProgressDialog(context, context.getString(ResourceIds2.login_deactivate_loading));
		
		// callback
		LogoutRequestCallback callback = new LogoutRequestCallback(dialog, context, account);
		
		// Shown before the request is queued, so the dialog is already up before any reply can
		// dismiss it.
		dialog.show();
		
		// execute http query
		new HttpRequestTask(query, callback).executeOnExecutor
		(
			AsyncTask.THREAD_POOL_EXECUTOR,
			"https://api.ebookstore.example/index.php/api/logout"
		);
	}
	
	/**
	 * Stops at the first failed check, in this order: username (code 1), password (2), email (4),
	 * full name (5), phone (6). Username and password must be 4 to 20 characters long. For
	 * example, a 3-character username reports code 1 with the range message even if every later
	 * field is empty.
	 */
	public static void newUser
	(
		Context context,
		LoginListener listener,
		String username, String password, String email, String fullname, String phone
	)
	{
		// validate param
		if (username.equals(""))
		{
			listener.showError(1, context.getString(ResourceIds2.login_authenticate_error_field)); return;
		}
		else if (username.length() < 4 || username.length() > 20)
		{
			listener.showError(1, context.getString(ResourceIds2.login_newuser_error_range)); return;
		}
		
		if (password.equals(""))
		{
			listener.showError(2, context.getString(ResourceIds2.login_authenticate_error_field)); return;
		}
		else if (password.length() < 4 || password.length() > 20)
		{
			listener.showError(2, context.getString(ResourceIds2.login_newuser_error_range)); return;
		}
		
		if (email.equals(""))
		{
			listener.showError(4, context.getString(ResourceIds2.login_authenticate_error_field)); return;
		}
		else if (!email.contains("@"))
		{
			listener.showError(4, context.getString(ResourceIds2.login_newuser_error_email)); return;
		}
		
		if (fullname.equals(""))
		{
			listener.showError(5, context.getString(ResourceIds2.login_authenticate_error_field)); return;
		}
		
		if (phone.equals(""))
		{
			listener.showError(6, context.getString(ResourceIds2.login_authenticate_error_field)); return;
		}

		// show loading
		listener.showLoading();

		String url = "https://api.ebookstore.example/index.php/api/register";
		// prepare params
		Uri.Builder builder = new Uri.Builder()
			.appendQueryParameter("username", username)
			.appendQueryParameter("email", email)
			.appendQueryParameter("password", password);
		// For this package the request goes to another endpoint, with a library id and a hash
		// instead of the api signature. Full name and phone are validated above but not sent.
		if (context.getPackageName().equalsIgnoreCase("com.bramelia.PNMreader"))
		{
			url = "https://library.example/api/new_register";
			builder.appendQueryParameter("library_id", "7");

			// Hashes the encoded query before the hash parameter is added, with each = replaced by
			// quote, colon, quote and the library key string in front. For example,
			// username=ann&email=a%40b becomes username":"ann&email":"a%40b.
			String encodedData = builder.build().getEncodedQuery().replace("=", "\":\"").replace("[", "{").replace("]", "}");
			String hashword = CommonUtils.md5("YOUR_LIBRARY_API_KEY" + encodedData);
			
			builder.appendQueryParameter("hash", hashword);
		}
		else
		{
			builder.appendQueryParameter("api_signature", "abcdefghijklmnopqrstuvwxyz0123456789");
			builder.appendQueryParameter("fullname", fullname);
			builder.appendQueryParameter("contact_no", phone);
		}


		// Read after the branch so the query includes the hash. This request uses execute, which
		// runs on AsyncTask's default serial executor rather than the thread pool.
		final String query = builder.build().getEncodedQuery();
		
		// callback
		RegisterCallback callback = new RegisterCallback(listener, context);
		
		// execute http query
		new HttpRequestTask(query, callback).execute(url);
	}
}
