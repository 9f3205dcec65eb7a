/*
 * Listens to the results in SearchDialogFragment, where only a cover tap acts. That tap closes the
 * dialog and adds the book to the fragment's tab, and addBook skips books already present.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class SearchResultClickListener implements BookItemListener {
    final SearchDialogFragment dialog;

    SearchResultClickListener(SearchDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Item taps are ignored in the search results.
     */
    public void onItemClick(Book book, View view, RecyclerView.Adapter adapter) {
    }

    public void onCoverClick(Book book, ImageView view, RecyclerView.Adapter adapter) {
        this.dialog.dismiss();
        this.dialog.fragment.addBook(book);
    }
}
