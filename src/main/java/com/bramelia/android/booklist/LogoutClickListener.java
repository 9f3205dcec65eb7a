package com.bramelia.android.booklist;

import android.view.View;

/**
 * Click handler that passes the clicked view to the activity's popupLogout.
 */
class LogoutClickListener implements View.OnClickListener {

    final BooklistActivity activity;
    
    LogoutClickListener(BooklistActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.popupLogout(v);
    }
    
}
