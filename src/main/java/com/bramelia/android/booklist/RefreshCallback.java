package com.bramelia.android.booklist;

/**
 * BooklistFragment.bindList gives this change listener to its BookActionController, so each
 * reported change re-runs the fragment's refreshList.
 */
class RefreshCallback implements BookListChangeListener {
    final BooklistFragment fragment;

    RefreshCallback(BooklistFragment fragment) {
        this.fragment = fragment;
    }

    public void onChanged() {
        this.fragment.refreshList();
    }
}
