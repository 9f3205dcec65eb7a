/*
 * Shows book search suggestions for a SearchView and routes the user's picks. The static attach
 * methods install an adapter plus a query listener. On each query the listener builds a
 * MatrixCursor with one row per hit and calls setResults, which keeps the matching Book list in
 * the same order. bindView then uses the cursor position as an index into that list and draws
 * either a plain store-search row or a book row with a cover, each with its own click listener.
 * filterResults serves the add-book search and leaves out books that are already excluded.
 */
package com.bramelia.android.booklist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.widget.ResourceCursorAdapter;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.bramelia.android.DimenIds;
import com.bramelia.android.R;
import com.bramelia.android.ResourceIds;
import com.bramelia.android.ResourceIds2;
import com.bramelia.android.common.CoverImageView;

import java.util.ArrayList;

public class SearchSuggestionsAdapter extends ResourceCursorAdapter
{
	SearchView searchView;
	BookItemListener listener;
	/**
	 * Books in step with the current cursor: row p is drawn from results.get(p), so both must be
	 * replaced together.
	 */
	private ArrayList<Book> results;

	public SearchSuggestionsAdapter(Context context, SearchView searchView, int layout, Cursor c, int flags, BookItemListener listener)
	{
		super(context, layout, c, flags);
		this.listener = listener;
		this.searchView = searchView;
	}

	/**
	 * With a null searchView this does nothing.
	 */
	public static void attachSearch(Context context, SearchView searchView, ArrayList<Book> bookList, BookItemListener listener)
	{
		if (searchView != null)
		{
			searchView.setQueryHint(context.getString(ResourceIds2.common_search_hint));
			// Starts with no cursor; suggestions appear once the query listener calls setResults.
			SearchSuggestionsAdapter adapter = new SearchSuggestionsAdapter(context, searchView, R.layout.search_item, null, FLAG_REGISTER_CONTENT_OBSERVER, listener);
			searchView.setSuggestionsAdapter(adapter);
			searchView.setOnQueryTextListener(new SearchQueryListener(searchView, context, bookList, adapter));
		}
	}

	public static void attachAddSearch(Context context, SearchView searchView, ArrayList<Book> bookList, ArrayList<Book> excludedBooks, BookItemListener listener)
	{
		if (searchView != null)
		{
			searchView.setQueryHint(context.getString(ResourceIds2.common_addsearch_hint));
			// The SearchView layout must contain ResourceIds.search_src_text as an
			// AutoCompleteTextView; otherwise the cast or setThreshold fails.
			AutoCompleteTextView search_text = (AutoCompleteTextView) searchView.findViewById(ResourceIds.search_src_text);
			search_text.setThreshold(0);//will start working from first character
			SearchSuggestionsAdapter adapter = new SearchSuggestionsAdapter(context, searchView, R.layout.search_item, null, FLAG_REGISTER_CONTENT_OBSERVER, listener);
			searchView.setSuggestionsAdapter(adapter);
			searchView.setOnQueryTextListener(new BookSearchListener(searchView, bookList, listener, excludedBooks, adapter));
			// An empty query matches every book, so before anything is typed the list shows all
			// books except the excluded ones. Focus is then cleared and the keyboard hidden, so the
			// suggestions do not open straight away.
			filterResults(bookList, excludedBooks, adapter, "");
			searchView.clearFocus();
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
		}
	}

	/**
	 * Spaces are changed to '+' and other reserved characters are %-encoded. A null keyWord
	 * throws.
	 */
	public static void openStoreSearch(Context context, String keyWord)
	{
		// Example: "cats & dogs" becomes "cats+%26+dogs".
		keyWord = Uri.encode(keyWord, " ").replace(" ", "+");
		// The encoded keyword is appended directly to the store_search_link string, so that string
		// has to end where the query value begins.
		String queryUrl = context.getString(ResourceIds2.store_search_link) + keyWord;
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(queryUrl));
		context.startActivity(browserIntent);
	}

	/**
	 * Synchronized on the class, so concurrent calls build their cursors one at a time. Books
	 * already in excludedBooks are left out, so excludedBooks must be non-null once any book
	 * matches.
	 */
	static synchronized void filterResults(ArrayList<Book> bookList, ArrayList<Book> excludedBooks, SearchSuggestionsAdapter adapter, String aQuery)
	{
		if (bookList != null)
		{
			MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, ""});
			int count = 0;
			ArrayList<Book> lResults = new ArrayList<Book>();
			// count follows the loop index, so bookList.get(count) is aBook and each cursor id is
			// the book's index in bookList. Example: with [A, B, C], a query matching A and C, and
			// C excluded, the cursor gets one row with id 0 and the results are [A].
			for (Book aBook : bookList)
			{
				if (aBook.title.toLowerCase().contains(aQuery.toLowerCase()) || aBook.author.toLowerCase().contains(aQuery.toLowerCase()))
				{
					// contains compares using Book's equals method.
					if (!excludedBooks.contains(aBook))
					{
						cursor.addRow(new Object[]{count, ""});
						lResults.add(bookList.get(count));
					}
				}
				count++;
			}
			adapter.setResults(cursor, lResults);
		}
	}

	public void setResults(Cursor cursor, ArrayList<Book> lresults)
	{
		try
		{
			// results is set before changeCursor so that rows bound during the swap already index
			// the new list; CursorAdapter.changeCursor also closes the previous cursor. Any
			// exception is printed and ignored.
			results = lresults;
			super.changeCursor(cursor);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor)
	{
		if (results != null)
		{
			try
			{
				// The cursor position indexes results, which relies on setResults having stored
				// the list that was built with this cursor.
				final Book aBook = results.get(cursor.getPosition());
				View bookListItemLayout_root = view.findViewById(ResourceIds.search_item_layout_root);
				TextView bookListItem_textView_title = (TextView) view.findViewById(ResourceIds.search_item_textView_title);
				TextView bookListItem_textView_author = (TextView) view.findViewById(ResourceIds.search_item_textView_author);
				CoverImageView bookListItem_imageView_cover = (CoverImageView) view.findViewById(ResourceIds.search_item_imageView_cover);
				// The store entry is recognised by its id, compared ignoring case.
				if (aBook.id.equalsIgnoreCase("TAG_STORESEARCH"))
				{
					bookListItem_textView_author.setVisibility(View.GONE);
					bookListItem_imageView_cover.setVisibility(View.GONE);
					bookListItem_textView_title.setPadding(0, 0, 0, 0);
					bookListItem_textView_title.setText(aBook.title);
					bookListItemLayout_root.setOnClickListener(new StoreSearchClickListener(this, context, aBook));
				}
				else
				{
					// Row views are recycled, so a view last used for the store entry needs its
					// author, cover and padding restored here.
					bookListItem_textView_author.setVisibility(View.VISIBLE);
					bookListItem_imageView_cover.setVisibility(View.VISIBLE);
					bookListItem_textView_title.setPadding(0, (int) context.getResources().getDimension(DimenIds.common_search_padding), 0, 0);
					bookListItem_textView_title.setText(aBook.title);
					bookListItem_textView_author.setText(aBook.author);
					bookListItem_imageView_cover.setBook(aBook, null, CoverImageView.DEFAULT_STYLE);
					bookListItemLayout_root.setOnClickListener(new AddBookClickListener(this, aBook));
				}
			}
			catch (Exception e)
			{
				// A failure while binding is printed, and the row may be left partly updated.
				e.printStackTrace();
			}
		}
	}
}
