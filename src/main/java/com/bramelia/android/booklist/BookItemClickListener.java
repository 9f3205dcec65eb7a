/*
 * Routes taps on a book-list cell to a BookActionController. A tap on the item opens its action
 * menu without the get option, and a tap on the cover opens or downloads the book.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class BookItemClickListener implements BookItemListener {
    final BooklistFragment fragment;
    final BookActionController controller;

    BookItemClickListener(BooklistFragment fragment, BookActionController controller) {
        this.fragment = fragment;
        this.controller = controller;
    }

    /**
     * Passing false also makes the menu's About item open the store page instead of the info
     * screen.
     */
    public void onItemClick(Book book, View view, RecyclerView.Adapter adapter) {
        this.controller.showItemMenu(adapter, view, book, false);
    }

    public void onCoverClick(Book book, ImageView view, RecyclerView.Adapter adapter) {
        this.controller.openBook(book, view);
    }
}
