package com.bramelia.android.beacon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bramelia.android.booklist.Book;
import com.bramelia.android.booklist.BookItemListener;

/**
 * Grid handler. Tapping a row opens book info, and its options button opens the item menu.
 */
class BookAdapterListener implements BookItemListener {

    final BeaconActivity activity;

    BookAdapterListener(BeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Book book, View view, RecyclerView.Adapter adapter) {

        activity.bookActions.showItemMenu(adapter, view, book, true);
    }

    @Override
    public void onCoverClick(Book book, ImageView cover, RecyclerView.Adapter adapter) {

        activity.bookActions.showBookInfo(book, cover);
    }
}
