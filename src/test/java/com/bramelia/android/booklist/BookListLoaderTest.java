/*
 * Unit-checks the static list helpers of BookListLoader on a fixed three-book list: sorting by
 * title or author without regard to case, filters by loan, category and download status, and the
 * sort and filter choices kept for each user. The download filter reads statuses recorded through
 * BookDownloadService.sendStatus.
 */
package com.bramelia.android.booklist;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bramelia.android.login.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The list rules the library tabs rest on: sort orders, filters and the stored choices.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListLoaderTest {

	/**
	 * Builds a Book with only id, title, author, category and expiry set; every other string is
	 * empty.
	 */
	private static Book book(String id, String title, String author, String category, String expiry) {
		return new Book(id, title, author, "", "", "", "", "", category, "", expiry, "null", null, null);
	}

	/**
	 * Book 1 has expiry "null" and counts as purchased; books 2 and 3 have dates and count as
	 * borrowed; books 1 and 3 share category 13.
	 */
	private final ArrayList<Book> books = new ArrayList<>(Arrays.asList(
			book("1", "beta", "Zed", "13", "null"),
			book("2", "Alpha", "yan", "24", "2030-01-01 00:00:00"),
			book("3", "Gamma", "Xu", "13", "2020-01-15 08:00:00")));

	/**
	 * Joins the ids in list order, so "213" means books 2, 1, 3.
	 */
	private static String ids(ArrayList<Book> list) {
		StringBuilder ids = new StringBuilder();
		for (Book book : list) ids.append(book.id);
		return ids.toString();
	}

	@Test
	public void sortsByTitleOrAuthorIgnoringCaseAndOtherwiseKeepsTheOrder() {
		// Order 2 is by title without regard to case: Alpha, beta, Gamma gives 2, 1, 3. Order 3 is
		// by author: Xu, yan, Zed gives 3, 2, 1.
		assertEquals("213", ids(BookListLoader.sortBooks(books, 2)));
		assertEquals("321", ids(BookListLoader.sortBooks(books, 3)));
		assertEquals("123", ids(BookListLoader.sortBooks(books, 1)));
		// Sorting returns a new list, so the source keeps its loaded order.
		assertEquals("123", ids(books));
	}

	@Test
	public void filtersBorrowedPurchasedCategoryAndDownloaded() {
		assertEquals("23", ids(BookListLoader.filterBorrowed(books)));
		assertEquals("1", ids(BookListLoader.filterNotBorrowed(books)));
		assertEquals("13", ids(BookListLoader.filterByCategory(books, new String[] {"13"})));

		Context context = RuntimeEnvironment.getApplication();
		Account account = new Account("501", "", "reader1", "", "", "", "", "", null);
		// Book 3 gets status 2 under user 501, book 2 only status 1, and book 1 status 2 under
		// another user, so only book 3 counts as available.
		BookDownloadService.sendStatus(context, 2, "501", "3");
		BookDownloadService.sendStatus(context, 1, "501", "2");
		BookDownloadService.sendStatus(context, 2, "502", "1");
		assertEquals("3", ids(BookListLoader.filterAvailable(context, books, account)));
	}

	@Test
	public void sortAndFilterChoicesAreKeptPerUserAndStartAsLoadedOrderAndAll() {
		Context context = RuntimeEnvironment.getApplication();
		// With nothing stored, the sort order starts at 1 (loaded order) and the filter at 0
		// (all).
		assertEquals(1, BookListLoader.getSortOrder(context, "501"));
		assertEquals(0, BookListLoader.getFilter(context, "501"));
		BookListLoader.saveSortOrder(context, "501", 3);
		BookListLoader.saveFilter(context, "501", 24);
		assertEquals(3, BookListLoader.getSortOrder(context, "501"));
		assertEquals(24, BookListLoader.getFilter(context, "501"));
		// Choices saved for user 501 do not carry over to user 502.
		assertEquals(1, BookListLoader.getSortOrder(context, "502"));
		assertEquals(0, BookListLoader.getFilter(context, "502"));
	}
}
