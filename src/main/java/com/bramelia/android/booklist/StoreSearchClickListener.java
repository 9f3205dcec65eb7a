package com.bramelia.android.booklist;

import android.content.Context;
import android.view.View;

/**
 * Suggestion click handler that opens a store search, then clears the query without submitting and
 * collapses the search view.
 */
class StoreSearchClickListener implements View.OnClickListener {

    final SearchSuggestionsAdapter adapter;
    final Context context;
    final Book book;
    
    StoreSearchClickListener(SearchSuggestionsAdapter adapter, Context context, Book book) {
        super();
        this.adapter = adapter;
        this.context = context;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        // Searches by the book's author, not its title.
        SearchSuggestionsAdapter.openStoreSearch(context, book.author);
        adapter.searchView.setQuery("", false);
        adapter.searchView.setIconified(true);
    }
}
