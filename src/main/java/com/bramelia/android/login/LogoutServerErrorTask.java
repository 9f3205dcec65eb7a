/*
 * Runs the server-error path for a FacebookProfileParser. It signs out of Facebook through
 * LoginManager, closes the dialog found at parent.parent.dialog, and then shows an alert with the
 * error title and server message on parent.parent.parent.activity.
 */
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
        parent.parent.dialog.dismiss();
        DialogHelper.showAlert(parent.parent.parent.activity, parent.parent.parent.activity.getString(R.string.login_authenticate_error_title),
                parent.parent.parent.activity.getString(R.string.login_authenticate_error_server));
    }

}
