/*
 * Click handler for a book cell in normal mode: it reports the book, its cover view and the
 * adapter to the adapter's item listener.
 */
package com.bramelia.android.booklist;

import android.view.View;

class BookCoverClickListener implements View.OnClickListener {


    final BookListAdapter adapter;
    final Book book;
    final BookViewHolder holder;

    BookCoverClickListener(BookListAdapter adapter, Book book, BookViewHolder holder) {
        super();
        this.adapter = adapter;
        this.book = book;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if(adapter.bookActionListener != null) {
            adapter.bookActionListener.onCoverClick(book, holder.cover, adapter);
        }
    }
}
