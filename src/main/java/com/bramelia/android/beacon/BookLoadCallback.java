/*
 * Receives loader progress for the beacon screen. It toggles the progress bar around a load,
 * clears the loading flag on success or error so a later updateState can load again, and on
 * success stores and displays the books and rebuilds search.
 */
package com.bramelia.android.beacon;

import android.view.View;

import com.bramelia.android.booklist.Book;
import com.bramelia.android.booklist.BooklistCallback;

import java.util.ArrayList;

class BookLoadCallback implements BooklistCallback {

    final BeaconActivity activity;

    BookLoadCallback(BeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
        activity.loading = false;
        activity.emptyView.setText(msg);
        // The error text is always set, but the empty view is made visible only when there are no
        // books to show.
        if (activity.books.size() <= 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaded(ArrayList<Book> bookList) {
        // The full list is stored before showBooks filters it, so later menu changes filter the
        // complete set.
        activity.books = bookList;
        activity.loading = false;
        activity.showBooks(bookList);
        // Search is attached again because books now refers to a new list.
        activity.setupSearch();
    }

    @Override
    public void onFinished() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
