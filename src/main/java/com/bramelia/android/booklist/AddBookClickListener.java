package com.bramelia.android.booklist;

import android.view.View;

/**
 * Opens the suggested book as a cover click with no view or adapter, then resets the search view.
 */
class AddBookClickListener implements View.OnClickListener {

    final SearchSuggestionsAdapter helper;
    final Book book;
    
    AddBookClickListener(SearchSuggestionsAdapter helper, Book book) {
        super();
        this.helper = helper;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        helper.listener.onCoverClick(book, null, null);
        helper.searchView.setQuery("", false);
        helper.searchView.setIconified(true);
    }
}
