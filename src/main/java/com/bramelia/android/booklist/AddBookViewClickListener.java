/*
 * Click handler for the list's add-book footer cell; it forwards the footer view and the adapter
 * to the adapter's BookListCallbacks.
 */
package com.bramelia.android.booklist;

import android.view.View;

class AddBookViewClickListener implements View.OnClickListener {
    final BookListAdapter adapter;
    final BookViewHolder holder;
    AddBookViewClickListener(BookListAdapter adapter, BookViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        adapter.callbacks.onAddBookClicked(holder.addBookView, adapter);
    }
}
