// Stand-in for CallbackManager of the Facebook Android SDK (sign-in), not the real library.
// The stand-in sign-in opens no activity, so no activity result ever belongs to it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager
{
	/**
	 * @return true if the result belonged to a sign-in; always false in the stand-in
	 */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory
	{
		public static CallbackManager create()
		{
			return (requestCode, resultCode, data) -> false;
		}
	}
}
