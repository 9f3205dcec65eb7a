/*
 * Handles taps on search suggestions for the beacon screen. A cover tap opens the book's info
 * through the activity's BookActionController; a tap on the item itself does nothing.
 */
package com.bramelia.android.beacon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bramelia.android.booklist.Book;
import com.bramelia.android.booklist.BookItemListener;

class SearchItemListener implements BookItemListener {

    final BeaconActivity activity;

    SearchItemListener(BeaconActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(Book book, View view, RecyclerView.Adapter adapter) {

    }

    @Override
    public void onCoverClick(Book book, ImageView cover, RecyclerView.Adapter adapter) {
        activity.bookActions.showBookInfo(book, cover);
    }
}
