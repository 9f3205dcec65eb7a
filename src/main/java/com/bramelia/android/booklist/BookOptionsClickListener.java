/*
 * Click handler for a cell's options button: it passes the book, the button view and the adapter
 * to the adapter's item listener, and does nothing when none is set.
 */
package com.bramelia.android.booklist;

import android.view.View;

class BookOptionsClickListener implements View.OnClickListener {


    final BookListAdapter adapter;
    final Book book;


    BookOptionsClickListener(BookListAdapter adapter, Book book) {
        super();
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if(adapter.bookActionListener != null) {
            adapter.bookActionListener.onItemClick(book, v, adapter);
        }
    }
}
