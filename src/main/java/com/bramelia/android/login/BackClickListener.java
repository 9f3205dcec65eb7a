/*
 * Forwards a click, such as one on the NewUserActivity toolbar navigation icon, to the activity's
 * back handling.
 */
package com.bramelia.android.login;

import android.view.View;

/**
 * Event when back button is clicked.
 */
class BackClickListener implements View.OnClickListener
{
    final NewUserActivity activity;
    BackClickListener(NewUserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
