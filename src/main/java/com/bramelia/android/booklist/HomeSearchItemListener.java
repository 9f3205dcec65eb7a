package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class HomeSearchItemListener implements BookItemListener {
    final BooklistHomeFragment homeFragment;

    HomeSearchItemListener(BooklistHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(Book book, View view, RecyclerView.Adapter adapter) {

    }

    @Override
    public void onCoverClick(final Book book, final ImageView coverView, final RecyclerView.Adapter adapter) {
        // The search can be attached before setupRecentList creates the controller, so a tap that
        // early is ignored. A null cover view means there is no source view.
        if (homeFragment.controller!=null)
            homeFragment.controller.openBook(book, null);
    }
}
