package com.bramelia.android.login;

import com.bramelia.android.R;
import com.bramelia.android.common.DialogHelper;
import com.facebook.login.LoginManager;

/**
 * Server error minihandler.
 */
class LogoutServerErrorTask implements Runnable
{
    final FacebookProfileParser parent;
    LogoutServerErrorTask(FacebookProfileParser parent)
    {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Logout from fb and show error
        LoginManager.getInstance().logOut();
        parent.parent.progressDialog.dismiss();
        DialogHelper.showErrorDialog(parent.parent.loginHandler.activity, parent.parent.loginHandler.activity.getString(R.string.login_authenticate_error_title),
                parent.parent.loginHandler.activity.getString(R.string.login_authenticate_error_server));
    }

}
