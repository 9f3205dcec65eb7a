/*
 * Home screen load callback: only onLoaded acts, rebuilding search over the new books. Start,
 * error and finish do nothing, so a load error shows nothing on this screen.
 */
package com.bramelia.android.booklist;

import java.util.ArrayList;

class HomeLoadCallback implements BooklistCallback {
    final BooklistHomeFragment homeFragment;

    HomeLoadCallback(BooklistHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(final String status) {

    }

    @Override
    public void onLoaded(ArrayList<Book> books) {
        homeFragment.setupSearch();
    }

    @Override
    public void onFinished() {

    }
}
