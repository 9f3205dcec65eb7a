/*
 * Opens the tapped search suggestion's book through the suggestion adapter's listener.
 */
package com.bramelia.android.booklist;

import android.view.View;

class AddBookClickListener implements View.OnClickListener {

    final SearchSuggestionsAdapter adapter;
    final Book book;
    
    AddBookClickListener(SearchSuggestionsAdapter adapter, Book book) {
        super();
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCoverClick(book, null, null);
        // Clears the query without submitting it, then collapses the search view.
        adapter.searchView.setQuery("", false);
        adapter.searchView.setIconified(true);
    }
}
