/*
 * Refreshes the home recent grid whenever the book action controller reports a change to the list.
 */
package com.bramelia.android.booklist;

class HomeRefreshListener implements BookListChangeListener {
    final BooklistHomeFragment fragment;

    HomeRefreshListener(BooklistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.refreshRecent();
    }
}
