/*
 * Drives the download service end to end under Robolectric against the stub server, checking the
 * cases of a finished download, a refused book, too little free space, the finished notification's
 * three actions and cancelling a download in progress. Each test signs in, loads its book from the
 * library list and starts the service with the exact intent that opening the book sent. Some tests
 * hold the service's worker looper paused, so the starting state can be checked before the
 * download runs. finishWork, serviceLooper and waitFor then release or pump that worker, the toast
 * threads and the main looper. Downloads are tracked through BookDownloadService.getSetting, where
 * 0, 1 and 2 are the states checked for a book not downloaded, one in progress and one downloaded.
 */
package com.bramelia.android.booklist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.bramelia.CLJreader.MainActivity;
import com.bramelia.android.StubServer;
import com.bramelia.android.common.HttpRequestTask;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.login.Account;
import com.bramelia.android.reader.ReaderActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * A tap on a book not on the device runs BookDownloadService against the stub server; its
 * notifications' actions come back through the launcher to BooklistActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDownloadServiceTest {

	/**
	 * A fresh stub server for each test; login and the library load reach it over HTTP.
	 */
	@Rule
	public final StubServer server = new StubServer();

	/**
	 * A bare activity used as the context that opens books, starts the service and receives
	 * toasts.
	 */
	private Activity activity;
	/**
	 * The account that login returned for this test, used to key download statuses and stored
	 * keys.
	 */
	private Account account;

	@Before
	public void setUp() throws Exception {
		// Registers 100000 blocks in total, free and available on external storage, so the
		// service's free-space check passes; the space test overrides it with one free block.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Signing in needs the stub server, which the rule has already started by the time @Before
		// runs.
		account = login();
	}

	@Test
	public void tapDownloadsUnzipsStoresTheKeyAndStatus() throws Exception {
		Book book = book(activity, account, "1001");
		// With the worker paused, the book already reads status 1 and shows its progress
		// notification before any bytes are fetched.
		startPausedDownload(activity, account, book);
		assertEquals(1, BookDownloadService.getSetting(activity, account.username, book.id));
		Notification progress = notification(activity, book);
		assertEquals("Downloading…", progress.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Cancel", progress.actions[2].title);

		// Releasing the worker lets the queued download run; finishWork then drains it and the
		// toasts it posts.
		shadowOf(serviceLooper()).unPause();
		finishWork();
		assertEquals(2, BookDownloadService.getSetting(activity, account.username, book.id));
		// A file named mimetype inside the book's directory shows the archive was unpacked there,
		// not just saved.
		assertTrue(new File(book.file, "mimetype").exists());
		// The key the reader reads back for this user and book.
		assertNotNull(PreferenceStore.readString(activity, book.id, account.username + book.id));
		Notification done = notification(activity, book);
		assertEquals("Ready to read", done.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Remove", done.actions[2].title);
		// The broadcast list is copied so that it can be indexed; the last one must carry the
		// service's status action.
		ArrayList<Intent> broadcasts = new ArrayList<>(shadowOf(activity.getApplication()).getBroadcastIntents());
		assertEquals("com.bramelia.android.Book_Download_Service", broadcasts.get(broadcasts.size() - 1).getAction());
		// A finished download also puts the book at the head of the recent list.
		assertEquals(book.id, new BookActionController(activity, account, null, null).getRecentList().get(0).id);
	}

	@Test
	public void refusedBookShowsItsErrorAndStaysNotDownloaded() throws Exception {
		// 1001 downloads, then in the same run the server refuses 1004: its loan ended.
		Book first = book(activity, account, "1001");
		Book book = book(activity, account, "1004");
		// Only the first book starts the service; the second start is handed to this same instance
		// below.
		ServiceController<BookDownloadService> service = startPausedDownload(activity, account, first);
		new BookActionController(activity, account, null, null).openBook(book, null);
		// Delivers the second intent to the running service with start id 2, so both downloads
		// queue on one held worker and run in order once it is released.
		service.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
		shadowOf(serviceLooper()).unPause();
		finishWork();
		// The refused book ends at status 0 with no directory, while the earlier book keeps status
		// 2.
		assertEquals(0, BookDownloadService.getSetting(activity, account.username, book.id));
		assertFalse(book.file.exists());
		assertTrue(ShadowToast.showedToast("Book is not found."));
		Notification error = notification(activity, book);
		assertEquals("Unable to download", error.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Book is not found.", error.extras.getString(Notification.EXTRA_SUB_TEXT));
		// The book downloaded before it stays and opens in the reader.
		assertEquals(2, BookDownloadService.getSetting(activity, account.username, first.id));
		new BookActionController(activity, account, null, null).openBook(first, null);
		assertEquals(ReaderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tooLittleFreeSpaceSaysSoAndStaysNotDownloaded() throws Exception {
		// Only one free and one available block, so the download is refused before anything is
		// written.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 1, 1);
		Book book = book(activity, account, "1001");
		startDownload(activity, account, book);
		finishWork();
		assertTrue(ShadowToast.showedToast("Not enough space"));
		assertEquals(0, BookDownloadService.getSetting(activity, account.username, book.id));
		assertFalse(book.file.exists());
		// No key is stored when the download never ran.
		assertNull(PreferenceStore.readString(activity, book.id, account.username + book.id));
	}

	@Test
	public void doneNotificationOpensTheReaderOrRemovesTheBookThroughTheLauncher() throws Exception {
		Book book = book(activity, account, "1001");
		startDownload(activity, account, book);
		finishWork();
		Notification done = notification(activity, book);

		// Action 0 opens the reader, which is handed the Book as Gson JSON under bookTagKey.
		BooklistActivity list = tap(activity, done.actions[0]);
		Intent reader = shadowOf(list).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(book.id, new Gson().fromJson(reader.getStringExtra(ReaderActivity.bookTagKey), Book.class).id);

		list = tap(activity, done.actions[1]);
		assertEquals("https://www.bookstore.example/book/1001", shadowOf(list).getNextStartedActivity().getDataString());

		// Removal finishes off the main thread, so the test polls until both the directory and the
		// status are gone, then idles for the toast.
		tap(activity, done.actions[2]);
		waitFor(() -> !book.file.exists() && BookDownloadService.getSetting(activity, account.username, book.id) == 0);
		shadowOf(getMainLooper()).idle();
		assertNull(PreferenceStore.readString(activity, book.id, account.username + book.id));
		assertEquals("Download deleted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressNotificationCancelStopsTheDownloadAndResetsTheBook() throws Exception {
		Book book = book(activity, account, "1002");
		ServiceController<BookDownloadService> service = startPausedDownload(activity, account, book);
		// The worker thread is captured before the cancel, so the test can later join it or
		// release it.
		Thread worker = serviceLooper().getThread();
		try {
			// Action 2 of the progress notification is Cancel; tapping it goes through the
			// launcher, which stops the service.
			BooklistActivity list = tap(activity, notification(activity, book).actions[2]);
			assertEquals(BookDownloadService.class.getName(), shadowOf(list).getNextStoppedService().getComponent().getClassName());
			// What stopService does on a device: the looper's quit drops the queued download,
			// which Robolectric's paused looper would run instead, and the worker ends.
			((android.os.Handler) org.robolectric.util.ReflectionHelpers.getField(service.get(), "mServiceHandler")).removeCallbacksAndMessages(null);
			service.destroy();
			// Waits up to five seconds for the worker to end after destroy quits its looper.
			worker.join(5000);
			assertEquals(0, BookDownloadService.getSetting(activity, account.username, book.id));
			assertNull(notification(activity, book));
			assertEquals("Download cancelled", ShadowToast.getTextOfLatestToast());
		} finally {
			// If the worker still lives, releasing its looper keeps it from blocking later tests,
			// which look for the newest live worker.
			if (worker.isAlive()) shadowOf(serviceLooper()).unPause();
		}
		// After the cancel, no late download may recreate the file or restore a status.
		finishWork();
		assertFalse(book.file.exists());
		assertEquals(0, BookDownloadService.getSetting(activity, account.username, book.id));
	}

	/** Signs reader1 in on the stub server, as the login screen does. */
	static Account login() throws Exception {
		// Posts the same form fields the login screen sends and builds the Account from the JSON
		// fields in constructor order.
		JSONObject json = new JSONObject(HttpRequestTask.fetch("https://api.ebookstore.example/index.php/devlogin/login",
				"username=reader1&password=secret1&device_id=test", null).content);
		return new Account(json.getString("id"), "secret1", json.getString("username"), json.getString("contact_no"),
				json.getString("email"), json.getString("encrypt_key"), json.getString("login_key"),
				json.getString("fullname"), null);
	}

	/** The library's book with this id, as BookListLoader loads it for the signed-in account. */
	static Book book(Context context, Account account, String id) throws Exception {
		// The loader reads the saved, signed-in account, so both are set before it runs.
		account.saveAccount(context);
		Account.setSignedIn(context, account.username);
		final ArrayList<ArrayList<Book>> loaded = new ArrayList<>();
		// Only onLoaded records anything; errors are ignored, and waitFor then fails after about
		// five seconds.
		new BookListLoader(context, account.username, new BooklistCallback() {
			public void onLoaded(ArrayList<Book> books) { loaded.add(books); }
			public void onStart() {}
			public void onFinished() {}
			public void onError(String error) {}
		}).downloadBooks();
		waitFor(() -> !loaded.isEmpty());
		// Only the first list delivered is searched; a missing id fails the test.
		for (Book book : loaded.get(0)) {
			if (book.id.equals(id)) return book;
		}
		throw new AssertionError("no book " + id);
	}

	/** Taps the book and starts the service as Android would, with the intent the tap sent. */
	static ServiceController<BookDownloadService> startDownload(Activity activity, Account account, Book book) {
		new BookActionController(activity, account, null, null).openBook(book, null);
		Intent intent = shadowOf(activity).getNextStartedService();
		// Flags 0 and start id 1, as on a first start of the service.
		return Robolectric.buildService(BookDownloadService.class, intent).create().startCommand(0, 1);
	}

	/** As startDownload, with the service's worker held before it starts the download. */
	static ServiceController<BookDownloadService> startPausedDownload(Activity activity, Account account, Book book) {
		new BookActionController(activity, account, null, null).openBook(book, null);
		Intent intent = shadowOf(activity).getNextStartedService();
		ServiceController<BookDownloadService> service = Robolectric.buildService(BookDownloadService.class, intent).create();
		// The worker is paused after create starts its thread but before startCommand queues the
		// intent, so the download message waits on the looper.
		shadowOf(serviceLooper()).pause();
		return service.startCommand(0, 1);
	}

	/** The worker of the newest download service; earlier tests' workers may still be alive. */
	static Looper serviceLooper() {
		Looper newest = null;
		// Picks the live looper on a thread named as an IntentService names its worker, taking the
		// highest thread id as the newest.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper.getThread().getName().equals("IntentService[Book_Download_Service]") && looper.getThread().isAlive()
					&& (newest == null || looper.getThread().getId() > newest.getThread().getId())) newest = looper;
		}
		if (newest == null) throw new AssertionError("no service thread");
		return newest;
	}

	/** Lets the service's worker and the threads it posts toasts on finish their work. */
	static void finishWork() {
		// Two passes, because work idled on one looper can post to another that was already passed
		// over in the first pass.
		for (int pass = 0; pass < 2; pass++) {
			for (Looper looper : ShadowLooper.getAllLoopers()) {
				if (looper != getMainLooper() && looper.getThread().isAlive()) shadowOf(looper).idle();
			}
		}
		// Toasts and other main-thread posts run last.
		shadowOf(getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 tries of 10 ms, so about five seconds, pumping the main looper each time; then
		// the condition must hold.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static NotificationManager notificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	static Notification notification(Context context, Book book) {
		// Notifications are posted under the book id parsed as an int, so only numeric ids can be
		// looked up.
		return shadowOf(notificationManager(context)).getNotification(Integer.valueOf(book.id));
	}

	/**
	 * Sends a notification action's intent to the launcher activity, which signs the user in
	 * again and hands its extras to the library screen; returns that screen once created.
	 */
	static BooklistActivity tap(Activity activity, Notification.Action action) {
		// The saved intent inside the action's PendingIntent is what the launcher is started with.
		Intent intent = shadowOf(action.actionIntent).getSavedIntent();
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(BooklistActivity.class.getName(), next.getComponent().getClassName());
		// The library screen is only created, not resumed, which is enough for the notification's
		// extras to start the next screen.
		return Robolectric.buildActivity(BooklistActivity.class, next).create().get();
	}
}
