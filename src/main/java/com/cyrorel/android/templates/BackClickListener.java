/*
 * Routes a click on the attached view to the held ToolbarActivity's onBackPressed, which
 * ToolbarActivity uses as its toolbar's back navigation.
 */
package com.cyrorel.android.templates;

import android.view.View;

class BackClickListener
      implements View.OnClickListener {

    final ToolbarActivity activity;

    BackClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
