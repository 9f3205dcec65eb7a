package com.bramelia.android.booklist;

import android.content.Context;
import android.view.View;

/**
 * Searches the store by this book's author, then empties and collapses the shared search view.
 */
class StoreSearchClickListener implements View.OnClickListener {

    final SearchSuggestionsAdapter helper;
    final Context context;
    final Book book;
    
    StoreSearchClickListener(SearchSuggestionsAdapter helper, Context context, Book book) {
        super();
        this.helper = helper;
        this.context = context;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        SearchSuggestionsAdapter.openStoreSearch(context, book.author);
        helper.searchView.setQuery("", false);
        helper.searchView.setIconified(true);
    }
}
