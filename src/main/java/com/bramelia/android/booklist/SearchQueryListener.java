/*
 * Filters an in-memory book list as the user types in a SearchView, and sends a submitted query to
 * the store's web search. Each text change builds a cursor and a matching list of books and passes
 * both to SearchSuggestionsAdapter.setResults, which binds row p of the cursor to entry p of the
 * list. Submitting clears and collapses the view, then opens the store search.
 */
package com.bramelia.android.booklist;

import android.content.Context;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.support.v7.widget.SearchView;

import java.util.ArrayList;

final class SearchQueryListener
		implements SearchView.OnQueryTextListener
{
	final SearchView searchView;
	final Context context;
	/**
	 * Raw list whose entries are cast to Book; when it is null, text changes do nothing.
	 */
	final ArrayList books;
	final SearchSuggestionsAdapter adapter;

	SearchQueryListener(SearchView searchView, Context context, ArrayList books, SearchSuggestionsAdapter adapter)
	{
		this.searchView = searchView;
		this.context = context;
		this.books = books;
		this.adapter = adapter;
	}

	private void filterBooks(String aQuery)
	{
		if (books != null)
		{
			MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, ""});
			ArrayList<Book> lResults = new ArrayList<Book>();
			for (int i = 0; i < books.size(); i++)
			{
				// Case-insensitive substring match on title or author; an empty query matches
				// every book. The row id is the book's index in books: with three books where only
				// the third matches, that row's id is 2.
				if (((Book) books.get(i)).title.toLowerCase().contains(aQuery.toLowerCase()) || ((Book) books.get(i)).author.toLowerCase().contains(aQuery.toLowerCase()))
				{
					cursor.addRow(new Object[]{i, ""});
					lResults.add((Book) books.get(i));
				}
			}
			// extra row for the "search the store" entry
			cursor.addRow(new Object[]{lResults.size(), ""});
			// The store entry always comes last, and its id TAG_STORESEARCH is what bindView
			// checks to draw it as a plain text row.
			lResults.add(new Book("TAG_STORESEARCH", "Search Store...", aQuery, "", "", "", "", "", "", "", "", "", null, null));
			adapter.setResults(cursor, lResults);
		}
	}

	@Override
	public boolean onQueryTextChange(String aQueryText)
	{
		filterBooks(aQueryText);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String aQueryText)
	{
		// Clearing the text with submit=false and iconifying collapse the view before the browser
		// opens.
		searchView.setQuery("", false);
		searchView.setIconified(true);
		SearchSuggestionsAdapter.openStoreSearch(context, aQueryText);
		return true;
	}
}
