// Stand-in for LoginButton of the Facebook Android SDK (sign-in), not the real library.
// A plain Button: a click (performClick, after the button's own click listener) starts a
// sign-in through the stand-in LoginManager with the read permissions set here.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button
{
	private List<String> readPermissions = new ArrayList<>();

	public LoginButton(Context context)
	{
		super(context);
	}

	public LoginButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LoginButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void setReadPermissions(String... permissions)
	{
		readPermissions = new ArrayList<>(Arrays.asList(permissions));
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback)
	{
		LoginManager.getInstance().registerCallback(callbackManager, callback);
	}

	@Override
	public boolean performClick()
	{
		super.performClick();
		LoginManager.getInstance().logInWithReadPermissions(findActivity(), readPermissions);
		return true;
	}

	private Activity findActivity()
	{
		Context context = getContext();
		while (context instanceof ContextWrapper)
		{
			if (context instanceof Activity)
				return (Activity) context;
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
