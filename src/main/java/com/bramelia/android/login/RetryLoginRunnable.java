/*
 * Retries a Facebook login. It logs out through LoginManager, dismisses the dialog at
 * parent.parent.dialog, and then calls loginWithFacebook on the activity with the user id, email
 * and full name captured at construction.
 */
package com.bramelia.android.login;

import com.facebook.login.LoginManager;

/**
 * Task to retry login again.
 */
class RetryLoginRunnable implements Runnable
{
    final FacebookProfileParser parent;
    final String fbUserId;
    final String email;
    final String fullname;
    RetryLoginRunnable(FacebookProfileParser parent, String fbUserId, String email, String fullname)
    {
        this.parent = parent;
        this.fbUserId = fbUserId;
        this.email = email;
        this.fullname = fullname;
    }


    @Override
    public void run() {
        LoginManager.getInstance().logOut();
        parent.parent.dialog.dismiss();
        parent.parent.parent.activity.loginWithFacebook(fbUserId, email, fullname);
    }

}
