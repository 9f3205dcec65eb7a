// Stand-in for FacebookCallback of the Facebook Android SDK (sign-in), not the real library.
package com.facebook;

public interface FacebookCallback<RESULT>
{
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
