package com.bramelia.android.login;

import com.facebook.login.LoginManager;

/**
 * Task to retry login again.
 */
class RetryLoginRunnable implements Runnable
{
    final FacebookProfileParser parent;
    final String username;
    final String password;
    final String secret;
    RetryLoginRunnable(FacebookProfileParser parent, String username, String password, String secret)
    {
        this.parent = parent;
        this.username = username;
        this.password = password;
        this.secret = secret;
    }


    @Override
    public void run() {
        LoginManager.getInstance().logOut();
        parent.parent.dialog.dismiss();
        parent.parent.parent.activity.login(username, password, secret);
    }

}
