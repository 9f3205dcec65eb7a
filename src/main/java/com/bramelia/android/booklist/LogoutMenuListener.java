package com.bramelia.android.booklist;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.bramelia.android.ResourceIds;
import com.bramelia.android.login.LoginHelper;

/**
 * Handles the logout popup's items. Logout and deactivate each go through a LoginHelper
 * confirmation, and deactivate also passes the activity's account.
 */
class LogoutMenuListener implements PopupMenu.OnMenuItemClickListener {

    final BooklistActivity activity;
    
    LogoutMenuListener(BooklistActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        
        if(item.getItemId() == ResourceIds.booklist_drawer_logout_menu_logout) {
            LoginHelper.confirmLogout(activity);
        }
        else if(item.getItemId() == ResourceIds.booklist_drawer_logout_menu_deactivate) {
            LoginHelper.confirmDeactivate(activity, activity.account);
        }
        
        // Reports every click as handled, including item ids not matched above.
        return true;
    }
}
