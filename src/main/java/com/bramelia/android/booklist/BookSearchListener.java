package com.bramelia.android.booklist;

import android.support.v7.widget.SearchView;

import java.util.ArrayList;

/**
 * Query listener for the book search view. Each text change refilters suggestions through
 * SearchSuggestionsAdapter, and a submit opens the first matching book.
 */
final class BookSearchListener implements SearchView.OnQueryTextListener {
    
    final SearchView searchView;
    
    final ArrayList<Book> books;
    final BookItemListener bookActionListener;
    final ArrayList<Book> excludedBooks;
    final SearchSuggestionsAdapter adapter;
    
    BookSearchListener(SearchView searchView, ArrayList<Book> books, BookItemListener bookActionListener, ArrayList<Book> excludedBooks, SearchSuggestionsAdapter adapter) {
        super();
        this.searchView = searchView;
        this.books = books;
        this.bookActionListener = bookActionListener;
        this.excludedBooks = excludedBooks;
        this.adapter = adapter;
    }
    
    @Override
    public boolean onQueryTextChange(String newText) {
        // Passes the excluded books and the suggestions adapter through; returning true marks the
        // change as handled.
        SearchSuggestionsAdapter.filterResults(books, excludedBooks, adapter, newText);
        return true;
    }
    
    @Override
    public boolean onQueryTextSubmit(String query) {
        // The view is cleared and collapsed before matching, so it closes even when nothing
        // matches.
        searchView.setQuery("", false);
        searchView.setIconified(true);
        for(int i = 0; i < books.size(); i++) {
            Book book = books.get(i);
            // Case-insensitive substring match on title or author; for example, "TLA" matches the
            // title "Atlas". Only the first match in list order is opened.
            if(book.title.toLowerCase().contains(query.toLowerCase()) || book.author.toLowerCase().contains(query.toLowerCase())) {
                bookActionListener.onCoverClick(book, null, null);
                break;
            }
        }
        return true;
    }
}
