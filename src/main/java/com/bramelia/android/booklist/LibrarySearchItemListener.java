/*
 * Handles taps on library search suggestions. A cover tap opens the book through the controller
 * given at construction, without a source view; a plain item tap does nothing.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class LibrarySearchItemListener implements BookItemListener {
    final BooklistMyLibraryFragment libraryFragment;
    /**
     * Supplied by setupSearch, which builds a new controller each time search is attached.
     */
    final BookActionController controller;

    LibrarySearchItemListener(BooklistMyLibraryFragment fragment, BookActionController actionController) {
        this.libraryFragment = fragment;
        this.controller = actionController;
    }

    @Override
    public void onItemClick(Book book, View view, RecyclerView.Adapter adapter) {

    }

    @Override
    public void onCoverClick(final Book book, final ImageView coverView, final RecyclerView.Adapter adapter) {
        controller.openBook(book, null);
    }
}
