/*
 * Routes taps in the home recent grid to the fragment's controller. An item tap opens its item
 * menu; a cover tap opens the book with the cover as the source view. setupRecentList creates the
 * controller before it attaches the adapter that uses this listener.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class RecentItemListener implements BookItemListener {
    final BooklistHomeFragment fragment;

    RecentItemListener(BooklistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Book book, View view, RecyclerView.Adapter adapter) {
        fragment.controller.showItemMenu(adapter, view, book, false);
    }

    @Override
    public void onCoverClick(Book book, ImageView coverView, RecyclerView.Adapter adapter) {
        fragment.controller.openBook(book, coverView);
    }
}
