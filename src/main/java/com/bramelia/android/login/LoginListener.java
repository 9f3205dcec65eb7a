/*
 * Progress, error-by-code and result callbacks for the login flows.
 */
package com.bramelia.android.login;

public interface LoginListener
{
	void showLoading();
	
	void showError(int code, String message);
	
	void onAccountReady(Account account);
	
	void hideLoading();
}
