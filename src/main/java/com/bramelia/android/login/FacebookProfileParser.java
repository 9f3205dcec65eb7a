/*
 * Runs on a background thread. It reads id, name and email from the Graph reply, downloads the
 * cover image and saves it under the Facebook user id. It then posts the next step to the UI
 * thread: RetryLoginRunnable when all three fields are present, otherwise a logout-on-error
 * runnable. A null reply also takes the error path.
 */
package com.bramelia.android.login;

import android.graphics.Bitmap;

import com.bramelia.android.common.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookProfileParser implements Runnable
{
	final FacebookProfileCallback parent;
	final JSONObject object;
	
	FacebookProfileParser(FacebookProfileCallback parent, JSONObject object)
	{
		this.parent = parent;
		this.object = object;
	}

	@Override
	public void run()
	{
		// received successful result
		if (object != null)
		{
			// parse the response
			String fbUserId = null;
			
			try
			{
				fbUserId = object.getString("id");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			String fullname = null;
			try
			{
				fullname = object.getString("name");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			String email = null;
			try
			{
				email = object.getString("email");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			// A failed getString leaves its value null. So one missing field, such as email, sends
			// the flow to the error runnable.
			if (fbUserId != null && fullname != null && email != null)
			{
				// cover photo
				try
				{
					JSONObject cover = new JSONObject(object.getString("cover"));
					Bitmap image = ImageUtils.downloadBitmap(cover.getString("source"));
					ImageUtils.saveBitmap(parent.parent.activity, image, fbUserId);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

				// done fetching user info
				parent.parent.activity.runOnUiThread(new RetryLoginRunnable(this, fbUserId, email, fullname));
			}
			else
			{
				parent.parent.activity.runOnUiThread(new LogoutServerErrorRunnable(this));				
			}
		}
		else
		{
			parent.parent.activity.runOnUiThread(new LogoutServerErrorTask(this));
		}
	}
}
