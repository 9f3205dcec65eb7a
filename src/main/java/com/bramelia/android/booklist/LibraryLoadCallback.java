/*
 * Library screen load callback. An error string goes to showStatus, which displays it only while
 * no books are loaded. A completed load refreshes the tabs and rebuilds search over the new books.
 */
package com.bramelia.android.booklist;

import java.util.ArrayList;

class LibraryLoadCallback implements BooklistCallback {
    final BooklistMyLibraryFragment libraryFragment;

    LibraryLoadCallback(BooklistMyLibraryFragment libraryFragment) {
        this.libraryFragment = libraryFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(final String status) {
        libraryFragment.showStatus(status);
    }

    @Override
    public void onLoaded(ArrayList<Book> books) {
        libraryFragment.refreshTabs();
        libraryFragment.setupSearch();
    }

    @Override
    public void onFinished() {

    }
}
