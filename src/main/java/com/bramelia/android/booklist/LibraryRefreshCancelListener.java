/*
 * Snackbar action that cancels the shelf download started by the library refresh item, reaching
 * the activity through the menu listener's fragment.
 */
package com.bramelia.android.booklist;

import android.view.View;

class LibraryRefreshCancelListener implements View.OnClickListener {
    final LibraryMenuItemListener listener;

    LibraryRefreshCancelListener(LibraryMenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        listener.libraryFragment.activity.shelf.cancelDownload();
    }
}
