package com.bramelia.android.login;

import android.app.Dialog;

import com.bramelia.android.R;
import com.bramelia.android.common.DialogHelper;

/**
 * Handles progress dialogs and account ready callback of login attempt.
 */
class LoginCallback implements LoginListener {
    final LoginActivity activity;
    private Dialog progressDialog;

    LoginCallback(LoginActivity activity)
    {
        this.activity = activity;
    }
    /**
     * Display loading spinning dialog.
     */
    @Override
    public void showLoading() {
        progressDialog = DialogHelper.createProgressDialog(activity, activity.getString(R.string.login_authenticate_loading));
        try {
            progressDialog.show();
        } catch (Exception e) {}
    }

    /**
     * Display error dialog.
     * @param id Type of error, not needed for login error dialog.
     * @param message Message to display.
     */
    @Override
    public void showError(int id, String message) {
        DialogHelper.showAlert(activity, activity.getString(R.string.login_authenticate_error_title), message);
    }

    /**
     * Called when the account information is ready.
     * @param account Account information.
     */
    @Override
    public void onAccountReady(Account account) {
        activity.launchBooklist(account, null);
    }

    /**
     * Remove dialogs and screen blocker.
     */
    @Override
    public void hideLoading() {
        if(progressDialog != null)
            progressDialog.dismiss();
    }
}
