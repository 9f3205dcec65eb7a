/*
 * Exercises BookActionController on a bare activity against the stub server. Books are downloaded
 * through BookDownloadService with the helpers of BookDownloadServiceTest. A download can be held
 * paused on the service's looper to test taps and cancels mid-download, then unpaused and
 * completed with finishWork. Each change the controller reports bumps a counter, which the tests
 * wait on to know a delete or cancel has completed.
 */
package com.bramelia.android.booklist;

import static android.os.Looper.getMainLooper;
import static com.bramelia.android.booklist.BookDownloadServiceTest.book;
import static com.bramelia.android.booklist.BookDownloadServiceTest.finishWork;
import static com.bramelia.android.booklist.BookDownloadServiceTest.login;
import static com.bramelia.android.booklist.BookDownloadServiceTest.serviceLooper;
import static com.bramelia.android.booklist.BookDownloadServiceTest.startDownload;
import static com.bramelia.android.booklist.BookDownloadServiceTest.startPausedDownload;
import static com.bramelia.android.booklist.BookDownloadServiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bramelia.android.R;
import com.bramelia.android.StubServer;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.login.Account;
import com.bramelia.android.reader.ReaderActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Opening, cancelling and deleting a book from a list, and the expiry of borrowed books.
 */
@RunWith(RobolectricTestRunner.class)
public class BookActionControllerTest {

	@Rule
	public final StubServer server = new StubServer();

	private Activity activity;
	private Account account;
	private int changes;
	/**
	 * Counts the controller's list-change reports; tests poll it to see when background deletes
	 * have run.
	 */
	private final BookListChangeListener listener = () -> changes++;

	@Before
	public void setUp() throws Exception {
		// Gives external storage 100000 blocks, all free and available, so the download has room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An empty content view gives showItemMenu an anchor under android.R.id.content.
		activity.setContentView(new FrameLayout(activity));
		account = login();
	}

	@Test
	public void tapOpensADownloadedBookInTheReaderAndNoSecondDownload() throws Exception {
		Book book = book(activity, account, "1001");
		startPausedDownload(activity, account, book);
		BookActionController controller = new BookActionController(activity, account, listener, null);
		// While it downloads a tap starts nothing (it opens the notification shade).
		controller.openBook(book, null);
		assertNull(shadowOf(activity).getNextStartedService());
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(serviceLooper()).unPause();
		// Unpausing lets the held download run, and finishWork waits until it has been written.
		finishWork();
		// The second tap, with an ImageView as the view, opens the reader.
		controller.openBook(book, new ImageView(activity));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), intent.getComponent().getClassName());
		// The book and account travel as Gson JSON strings, so they are decoded the same way and
		// compared by file path and username.
		Book opened = new Gson().fromJson(intent.getStringExtra(ReaderActivity.bookTagKey), Book.class);
		assertEquals(book.file.getPath(), opened.file.getPath());
		assertEquals(account.username, new Gson().fromJson(intent.getStringExtra(ReaderActivity.userTagKey), Account.class).username);
		// No second download is started for a book already on disk.
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void optionsMenuCancelsADownloadAndDeletesADownloadedBook() throws Exception {
		Book downloaded = book(activity, account, "1001");
		startDownload(activity, account, downloaded);
		finishWork();
		BookActionController controller = new BookActionController(activity, account, listener, null);
		// Items are matched by their shown English title; a retitled item fails with "no menu
		// item".
		clickMenuItem(controller, downloaded, "Delete download");
		waitFor(() -> !downloaded.file.exists() && changes == 1);
		// getSetting 0 and the cleared preference show that the download record is gone too, not
		// only the file.
		assertEquals(0, BookDownloadService.getSetting(activity, account.username, downloaded.id));
		assertNull(PreferenceStore.readString(activity, downloaded.id, account.username + downloaded.id));

		Book book = book(activity, account, "1002");
		ServiceController<BookDownloadService> service = startPausedDownload(activity, account, book);
		try {
			// The looper stays paused until finally, so the cancel reaches the service
			// mid-download; unpausing in finally restarts it whatever the asserts do.
			clickMenuItem(controller, book, "Cancel download");
			assertEquals(BookDownloadService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
			service.destroy();
		} finally {
			shadowOf(serviceLooper()).unPause();
		}
		finishWork();
		waitFor(() -> changes == 3);
		assertEquals(0, BookDownloadService.getSetting(activity, account.username, book.id));
		assertFalse(book.file.exists());
	}

	@Test
	public void anExpiredBorrowedBookIsDeletedAndDroppedFromRecentsNotOpened() throws Exception {
		Book book = book(activity, account, "1003");
		startDownload(activity, account, book);
		finishWork();
		// The loan ran out since the download.
		book.expiry = gmt(System.currentTimeMillis() - 60000);
		BookActionController controller = new BookActionController(activity, account, listener, null);
		controller.openBook(book, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("This borrowed book has expired.", ShadowToast.getTextOfLatestToast());
		waitFor(() -> !book.file.exists() && BookDownloadService.getSetting(activity, account.username, book.id) == 0);
		assertTrue(controller.getRecentList().isEmpty());
	}

	@Test
	public void aBookExpiresOnceItsGmtExpiryIsPast() {
		// A bare book with no expiry written is not expired.
		Book book = new Book("1003", "", "", "", "", "", "", "", "", "", "null", "null", null, null);
		assertFalse(BookActionController.isExpired(book));
		book.expiry = gmt(System.currentTimeMillis() + 60000);
		assertFalse(BookActionController.isExpired(book));
		// now + 60 s is not expired and now - 2 s is.
		book.expiry = gmt(System.currentTimeMillis() - 2000);
		assertTrue(BookActionController.isExpired(book));
	}

	@Test
	public void theInfoScreenShowsTheWholeSynopsis() throws Exception {
		Book book = book(activity, account, "1001");
		new BookActionController(activity, account, listener, null).showBookInfo(book, null);
		// showBookInfo only records a start, so the info screen is built from that intent.
		BookIistInfoActivity info = Robolectric.buildActivity(BookIistInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		String page = page((WebView) info.findViewById(R.id.booklist_info_activity_webview_synopsis));
		// Both paragraphs must appear before </body>; a synopsis cut at a '#' or left %-encoded
		// would fail this.
		assertTrue(page.contains("<p>A keeper lights the lamp every night.</p><p>One night a storm comes.</p></body>"));
	}

	/**
	 * The page a WebView shows: loadData's text is read as a data: URL, so it ends at the first
	 * '#' and is %-decoded; loadDataWithBaseURL's is read as it is.
	 */
	private static String page(WebView view) {
		ShadowWebView web = shadowOf(view);
		// For loadData the text is parsed as a data: URL, so "a%20b#c" reads as "a b". The result
		// keeps the "text/html," prefix, which contains checks ignore.
		if (web.getLastLoadData() != null) return Uri.parse("data:text/html," + web.getLastLoadData().data).getSchemeSpecificPart();
		return web.getLastLoadDataWithBaseURL().data;
	}

	private static String gmt(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		// Expiry strings are written in GMT with US digits, so the device's zone and locale do not
		// shift them.
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(millis));
	}

	/** Opens the book's options menu and clicks the item shown with this title. */
	private void clickMenuItem(BookActionController controller, Book book, String title) {
		// Anchored on the content view with no menu item; idling lets the popup show before it is
		// fetched.
		controller.showItemMenu(null, activity.findViewById(android.R.id.content), book, false);
		shadowOf(getMainLooper()).idle();
		ListView list = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		ListAdapter items = list.getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (((MenuItem) items.getItem(i)).getTitle().toString().equals(title)) {
				// With a null view, performItemClick still runs the list's item click listener for
				// position i.
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}
}
