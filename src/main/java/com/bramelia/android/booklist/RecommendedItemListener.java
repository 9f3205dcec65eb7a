/*
 * Handles taps in the home recommended row. A cover tap opens the store page for that book's id; a
 * plain item tap does nothing.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class RecommendedItemListener implements BookItemListener {
    final BooklistHomeFragment homeFragment;

    RecommendedItemListener(BooklistHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(Book book, View view, RecyclerView.Adapter adapter) {

    }

    @Override
    public void onCoverClick(final Book book, final ImageView coverView, final RecyclerView.Adapter adapter) {
        // Only the book's id is passed on, not the book or the cover view.
        BookActionController.openStoreLink(homeFragment.activity, book.id);
    }
}
