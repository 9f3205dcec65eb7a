/*
 * Receives recommended books from their loader. Each load makes the recommended section visible
 * and replaces the row's adapter with a new BookListAdapter over the delivered list. Start, error
 * and finish do nothing, so a failed load leaves the section unchanged.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import com.bramelia.android.R;

class RecommendedLoadCallback implements BooklistCallback {
    final BooklistHomeFragment homeFragment;
    final RecyclerView recyclerView;
    final BookItemListener listener;

    RecommendedLoadCallback(BooklistHomeFragment homeFragment, RecyclerView recyclerView, BookItemListener listener) {
        this.homeFragment = homeFragment;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String status) {

    }

    @Override
    public void onLoaded(ArrayList<Book> books) {

        homeFragment.container.findViewById(R.id.booklist_home_fragment_layout_recommended).setVisibility(View.VISIBLE);
        // A new adapter is built on each call, so if onLoaded runs more than once, the later list
        // replaces the earlier one.
        BookListAdapter recommendedAdapter = new BookListAdapter(recyclerView, books, homeFragment.activity.account, listener, true);
        recyclerView.setAdapter(recommendedAdapter);
    }

    @Override
    public void onFinished() {

    }
}
