/*
 * Handles the scanner toolbar menu: the info item opens an alert with the scanner info title and
 * message and consumes the click by returning true, while any other item returns false so the
 * click is left unhandled here.
 */
package com.bramelia.android.scanner;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.bramelia.android.ResourceIds;
import com.bramelia.android.ResourceIds2;
import com.bramelia.android.common.DialogHelper;

class ScannerMenuListener implements Toolbar.OnMenuItemClickListener {

    final ScannerActivity activity;

    ScannerMenuListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == ResourceIds.scanner_menu_info) {
            // Info dialog
            DialogHelper.showAlert(activity,
                    activity.getString(ResourceIds2.scanner_info_title),
                    activity.getString(ResourceIds2.scanner_info_msg));
            return true;
        }
        return false;
    }
}
