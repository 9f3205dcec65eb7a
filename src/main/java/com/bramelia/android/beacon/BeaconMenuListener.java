/*
 * Handles the beacon screen's toolbar menu. A refresh item shows a snackbar whose cancel action
 * stops the download and triggers a reload. Any other filter or sort choice redisplays the stored
 * books.
 */
package com.bramelia.android.beacon;

import android.support.design.widget.Snackbar;
import android.view.MenuItem;

import com.bramelia.android.R;
import com.bramelia.android.booklist.MenuActionHandler;

class BeaconMenuListener implements MenuActionHandler {

    final BeaconActivity activity;

    BeaconMenuListener(BeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemChecked(MenuItem item) {

        int id = item.getItemId();

        // The snackbar is shown before refresh starts the download; its cancel action goes to the
        // activity's loader through RefreshCancelListener.
        if (id == R.id.beacon_menu_refresh) {
            Snackbar.make(activity.recyclerView, R.string.common_refreshing, Snackbar.LENGTH_SHORT)
                    .setAction(R.string.common_cancel, new RefreshCancelListener(this))
                    .show();

            activity.refresh();
        }

        // Returns true for every item, refresh or not.
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {

        //redisplay books with the chosen filter and sort order
        activity.showBooks(activity.books);

        return true;
    }
}
