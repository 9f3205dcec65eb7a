/*
 * Forwards BookActionController change notices to the activity's refreshList, which restarts the
 * adapter animation without reloading the books.
 */
package com.bramelia.android.beacon;

import com.bramelia.android.booklist.BookListChangeListener;

class BookListRefreshListener implements BookListChangeListener {

    final BeaconActivity activity;

    BookListRefreshListener(BeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {

        activity.refreshList();
    }
}
