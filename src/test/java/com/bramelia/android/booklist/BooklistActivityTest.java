/*
 * Runs the library screen under Robolectric with native graphics on a 360 by 800 dp screen, always
 * entered the way a user reaches it: signing in on the launcher against the stub server, then
 * starting the library with the intent that sign-in produced. The tests cover the cached and
 * reloaded shelf, the drawer and its pages, sign-out and deactivation, the Home page, the library
 * tabs with sorting, filtering, searching, custom tabs, drag reordering and removal, rebuilding
 * from saved state, and the book menu. The helpers find and press views as a user would. They pump
 * the main looper while waiting for work done off the main thread, and they point the system
 * property api.server at another address when a load must fail or hang. Drag events are built
 * through reflection.
 */
package com.bramelia.android.booklist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramelia.CLJreader.MainActivity;
import com.bramelia.android.StubServer;
import com.bramelia.android.R;
import com.bramelia.android.ResourceIds;
import com.bramelia.android.beacon.BeaconActivity;
import com.bramelia.android.common.HttpRequestTask;
import com.bramelia.android.common.ImageUtils;
import com.google.gson.Gson;
import com.bramelia.android.login.Account;
import com.bramelia.android.login.LoginActivity;
import com.bramelia.android.scanner.ScannerActivity;
import com.cyrorel.android.templates.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The library screen as it opens after signing in on the login screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class BooklistActivityTest {

	/**
	 * A fresh stub server per test, so accounts, tabs and sessions the server holds start clean.
	 */
	@Rule
	public final StubServer server = new StubServer();

	// ---------------------------------------------------------------- jobs

	@Test
	public void shelfShowsTheCacheAtOnceThenTheServerAndKeepsItWhenALoadFails() {
		Intent intent = signIn();
		// open returns only after the server's load has replaced whatever the cache gave.
		BooklistActivity first = open(intent);
		assertEquals(4, first.books.size());

		// The next start shows the cached shelf before any answer from the server.
		ActivityController<BooklistActivity> controller = Robolectric.buildActivity(BooklistActivity.class, intent).create();
		BooklistActivity second = controller.get();
		assertEquals(4, second.books.size());
		// Kept by reference; a reload is detected by the field pointing at a new list.
		final ArrayList<Book> cached = second.books;
		// Each resume loads it again from the server.
		controller.start().resume().visible();
		waitFor(() -> second.books != cached, 5000);
		assertEquals(4, second.books.size());

		// A load that fails, or that the server refuses, keeps the shelf and its cache.
		final ArrayList<Book> loaded = second.books;
		// Points loads at a loopback port where the stub server is not listening, so the next
		// resume's load fails.
		System.setProperty("api.server", "http://127.0.0.1:1");
		controller.pause().resume();
		// A condition that is never true makes this a plain 300 ms wait that keeps pumping the
		// main looper.
		waitFor(() -> false, 300);
		server.restart();
		controller.pause().resume();
		waitFor(() -> false, 500);
		// The same list object means neither the failed load nor the next one replaced the shelf.
		assertSame(loaded, second.books);
		// A fresh screen still reads four books from the cache, so the failures left it intact.
		assertEquals(4, Robolectric.buildActivity(BooklistActivity.class, intent).create().get().books.size());
	}

	@Test
	public void drawerShowsTheAccountAndOpensEachPage() {
		BooklistActivity activity = open(signIn());
		assertEquals("Rina Reader", text(activity, ViewIds.drawer_header_textview_name));
		assertEquals("reader1@mail.example", text(activity, ViewIds.drawer_header_textview_email));

		clickDrawer(activity, "My Library");
		assertTrue(currentFragment(activity) instanceof BooklistMyLibraryFragment);
		clickDrawer(activity, "Home");
		assertTrue(currentFragment(activity) instanceof BooklistHomeFragment);
		// The library's tab pages went with it.
		assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
		// A page picked while the last one is still being removed shows all the same.
		activity.replaceFragment(new BooklistMyLibraryFragment());
		shadowOf(getMainLooper()).idle();
		activity.replaceFragment(new BooklistHomeFragment());
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertTrue(currentFragment(activity) instanceof BooklistHomeFragment);

		clickDrawer(activity, "Store");
		assertEquals("https://www.bookstore.example/", shadowOf(activity).getNextStartedActivity().getDataString());
		clickDrawer(activity, "Guide");
		assertEquals("https://www.bookstore.example/guide", shadowOf(activity).getNextStartedActivity().getDataString());
		clickDrawer(activity, "Help");
		assertEquals("http://support.bookstore.example", shadowOf(activity).getNextStartedActivity().getDataString());
		clickDrawer(activity, "About");
		assertEquals("http://www.vendor.example", shadowOf(activity).getNextStartedActivity().getDataString());

		// Without Bluetooth LE or a camera each says "not supported"; with them each opens its screen.
		clickDrawer(activity, "Beacon");
		assertDialogSays(activity.getString(R.string.common_notsupported));
		clickDrawer(activity, "Scanner");
		assertDialogSays(activity.getString(R.string.common_notsupported));
		// Neither unsupported item started an activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		clickDrawer(activity, "Beacon");
		assertEquals(BeaconActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		clickDrawer(activity, "Scanner");
		assertEquals(ScannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void drawerHeaderShowsAFacebookAccountsPictureAndCover() {
		Intent intent = signIn();
		// The same account as a Facebook sign-in hands it on: with its Facebook id, and the cover
		// saved at sign-in.
		String accountKey = null;
		// The extras hold the key "SECRETE" and one other key, whose value is the account as Gson
		// JSON.
		for (String key : intent.getExtras().keySet()) if (!key.equals("SECRETE")) accountKey = key;
		Account account = new Gson().fromJson(intent.getStringExtra(accountKey), Account.class);
		account.facebookId = "100000000000502";
		intent.putExtra(accountKey, new Gson().toJson(account));
		Bitmap cover = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// Stores the 40 by 20 bitmap under the account's facebookId, where the header loads its
		// cover from.
		ImageUtils.saveBitmap(RuntimeEnvironment.getApplication(), cover, account.facebookId);

		BooklistActivity activity = open(intent);
		ImageView picture = (ImageView) activity.findViewById(ViewIds.drawer_header_imageview_profile);
		View header = activity.findViewById(ViewIds.drawer_header_layout_root);
		// The server's 100 x 100 picture, and the 40 x 20 cover scaled to the header's height.
		waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 100
				&& ((BitmapDrawable) header.getBackground()).getBitmap().getHeight() == 184, 5000);
		assertEquals(100, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		assertEquals(184, ((BitmapDrawable) header.getBackground()).getBitmap().getHeight());
	}

	@Test
	public void logOutReturnsToTheLoginScreenSignedOut() {
		BooklistActivity activity = open(signIn());
		clickLogoutMenu(activity, "Log out");
		confirm();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Signing out clears the signed-in name but keeps the stored account.
		assertNull(Account.getSignedInName(activity));
		assertNotNull(Account.getAccount(activity, activity.account.username));
	}

	@Test
	public void deactivateLogsOutOnTheServerAndRemovesTheAccount() {
		BooklistActivity activity = open(signIn());
		// The user's directory is the parent of the shelf cache file; deactivation must delete all
		// of it.
		File userDir = shelfCache(activity).getParentFile();
		clickLogoutMenu(activity, "Deactivate");
		confirm();
		// Deactivation waits on a server call, so the test polls until the screen finishes.
		waitFor(activity::isFinishing, 5000);
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(Account.getSignedInName(activity));
		assertNull(Account.getAccount(activity, activity.account.username));
		assertFalse(userDir.exists());
		// The session key no longer opens the library.
		assertEquals("failed", HttpRequestTask.fetch("https://api.ebookstore.example/index.php/library",
				"username=reader1&login_key=" + activity.account.address, null).content);
	}

	@Test
	public void homeShowsRecentsRecommendedSearchRefreshAndTheGuideOnce() throws Exception {
		Intent intent = signIn();
		BooklistActivity activity = open(intent);
		// The guide shows once per account.
		PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(guide.isShowing());
		guide.dismiss();
		BooklistHomeFragment home = (BooklistHomeFragment) currentFragment(activity);
		assertHeaderBelowTheToolbar(home, R.dimen.booklist_home_toolbar_extended);

		// At most six recent books show.
		for (int i = 0; i < 7; i++) {
			Book book = activity.books.get(i % 4);
			home.controller.addToRecent(new Book("90" + i, book.title, book.author, "", book.cover, "", "", "", "", "", "null", "null", null, null));
		}
		BooklistActivity again = open(intent);
		// Still the same popup, so the second open showed no guide for this account.
		assertSame(guide, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertEquals(6, recycler(again, R.id.booklist_home_fragment_recyvlerView_recent).getAdapter().getItemCount());
		// The recommended list arrives from the server after the screen opens.
		waitFor(() -> recycler(again, R.id.booklist_home_fragment_recyclerView_recommended).getAdapter() != null, 5000);
		assertEquals(3, recycler(again, R.id.booklist_home_fragment_recyclerView_recommended).getAdapter().getItemCount());
		home = (BooklistHomeFragment) currentFragment(again);

		// Search: the matching library books, then a row that searches the store.
		CursorAdapter suggestions = search(home.toolbar.getMenu(), R.id.booklist_home_menu_search, "quill");
		assertEquals(2, suggestions.getCount());
		assertEquals("The Lighthouse Keeper", suggestionTitle(again, suggestions, 0));
		clickSuggestion(again, suggestions, 1);
		assertEquals("https://www.bookstore.example/search?q=quill", shadowOf(again).getNextStartedActivity().getDataString());

		// Refresh, cancelled from its snackbar before the answer comes, keeps the shelf it had.
		ArrayList<Book> shelf = again.books;
		// Port 0 takes any free loopback port, with a backlog of 1; the refresh request connects
		// here and hangs until the test answers it.
		try (ServerSocket held = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("api.server", "http://127.0.0.1:" + held.getLocalPort());
			home.toolbar.getMenu().performIdentifierAction(R.id.booklist_home_menu_refresh, 0);
			// accept blocks until the refresh has connected, so Cancel is pressed while the
			// request is in flight.
			try (Socket request = held.accept()) {
				clickText(again, again.getString(R.string.common_cancel));
				// A reply still arrives after the cancel: an empty JSON array with Content-Length
				// 2, which must not replace the shelf.
				request.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 2\r\n\r\n[]".getBytes("UTF-8"));
			}
			waitFor(() -> false, 500);
		}
		assertSame(shelf, again.books);
		// Not cancelled, it reloads the shelf.
		System.setProperty("api.server", server.baseUrl());
		home.toolbar.getMenu().performIdentifierAction(R.id.booklist_home_menu_refresh, 0);
		waitFor(() -> again.books != shelf, 5000);
		assertEquals(4, again.books.size());
	}

	@Test
	public void myLibraryTabsSortFilterRefreshAndSearch() {
		BooklistActivity activity = open(signIn());
		BooklistMyLibraryFragment library = openLibrary(activity);
		assertHeaderBelowTheToolbar(library, R.dimen.toolbar_extended);
		// Only the two built-in tabs exist before any custom tab is added.
		assertEquals(2, library.pagerAdapter.getCount());
		assertEquals("Purchased", library.pagerAdapter.getPageTitle(0));
		assertEquals("The Lighthouse Keeper, Small Garden Science", titles(tab(activity, 0)));
		assertEquals("Letters in Autumn, Counting Stars", titles(tab(activity, 1)));

		Menu menu = library.toolbar.getMenu();
		choose(menu, R.id.common_menu_sort, R.id.common_sort_menu_sortby_title);
		assertEquals("Small Garden Science, The Lighthouse Keeper", titles(tab(activity, 0)));
		assertEquals("Counting Stars, Letters in Autumn", titles(tab(activity, 1)));
		choose(menu, R.id.common_menu_sort, R.id.common_sort_menu_sortby_author);
		assertEquals("Counting Stars, Letters in Autumn", titles(tab(activity, 1)));
		// The romance filter leaves one borrowed book and empties the purchased tab.
		choose(menu, R.id.common_menu_filter, R.id.common_sort_menu_filterby_romance);
		assertEquals("Letters in Autumn", titles(tab(activity, 1)));
		assertEquals("", titles(tab(activity, 0)));
		// Marks book 1002 as downloaded for this user, so the downloaded filter shows it.
		BookDownloadService.sendStatus(activity, 2, activity.account.username, "1002");
		choose(menu, R.id.common_menu_filter, R.id.common_sort_menu_filterby_downloaded);
		assertEquals("Small Garden Science", titles(tab(activity, 0)));
		// Filter reset to all, then recent order brings back the loaded order.
		choose(menu, R.id.common_menu_filter, R.id.common_sort_menu_filterby_all);
		choose(menu, R.id.common_menu_sort, R.id.common_sort_menu_sortby_recent);
		assertEquals("The Lighthouse Keeper, Small Garden Science", titles(tab(activity, 0)));

		ArrayList<Book> none = new ArrayList<>();
		// An empty list in place of the shelf, so the refresh can be seen replacing it.
		activity.books = none;
		menu.performIdentifierAction(R.id.booklist_mylibrary_menu_refresh, 0);
		waitFor(() -> activity.books != none, 5000);
		assertEquals("The Lighthouse Keeper, Small Garden Science", titles(tab(activity, 0)));

		CursorAdapter suggestions = search(menu, R.id.booklist_mylibrary_menu_search, "autumn");
		assertEquals(2, suggestions.getCount());
		assertEquals("Letters in Autumn", suggestionTitle(activity, suggestions, 0));

		// Back to the library from Home, the tabs are built again.
		clickDrawer(activity, "Home");
		openLibrary(activity);
		assertEquals("Letters in Autumn, Counting Stars", titles(tab(activity, 1)));
	}

	@Test
	public void customTabsAreAddedCheckedRemovedAndKeptForTheAccount() {
		Intent intent = signIn();
		BooklistActivity activity = open(intent);
		BooklistMyLibraryFragment library = openLibrary(activity);

		// An empty name and a name that already exists are each refused with their snackbar
		// message, and no tab is added.
		assertEquals(activity.getString(R.string.booklist_mylibrary_addtab_failed_empty), addTab(activity, library, ""));
		assertEquals(activity.getString(R.string.booklist_mylibrary_addtab_failed_exist), addTab(activity, library, "BORROWED"));
		assertNull(addTab(activity, library, "Holiday reading"));
		assertEquals(3, library.pagerAdapter.getCount());
		// The title shows only the first ten characters of the name.
		assertEquals("Holiday re", library.pagerAdapter.getPageTitle(2));
		// A new tab becomes the selected page.
		assertEquals(2, library.viewPager.getCurrentItem());
		assertNull(addTab(activity, library, "Fav"));
		assertEquals(4, library.pagerAdapter.getCount());

		// The first two tabs are never removed.
		library.viewPager.setCurrentItem(1, false);
		shadowOf(getMainLooper()).idle();
		assertFalse(library.toolbar.getMenu().findItem(R.id.booklist_mylibrary_menu_removetab).isVisible());
		// Called directly for tab 1, it shows no dialog.
		library.confirmRemoveTab(1);
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		library.viewPager.setCurrentItem(2, false);
		shadowOf(getMainLooper()).idle();
		// Tab 2, "Holiday reading", is removed through the menu; "Fav" moves into its place.
		library.toolbar.getMenu().performIdentifierAction(R.id.booklist_mylibrary_menu_removetab, 0);
		confirm();
		assertEquals(3, library.pagerAdapter.getCount());

		// Another start with the same account has the same tabs.
		BooklistMyLibraryFragment again = openLibrary(open(intent));
		// The tabs are stored per account, so a new screen rebuilds "Fav" at index 2.
		assertEquals(3, again.pagerAdapter.getCount());
		assertEquals("Fav", again.pagerAdapter.getPageTitle(2));
	}

	@Test
	public void customTabBooksAreAddedReorderedAndRemoved() throws Exception {
		Intent intent = signIn();
		BooklistActivity activity = open(intent);
		BooklistMyLibraryFragment library = openLibrary(activity);
		assertNull(addTab(activity, library, "Fav"));

		// The add row at the end opens a search of the library books the tab lacks.
		for (String title : new String[] {"Small Garden Science", "Counting Stars", "The Lighthouse Keeper"}) {
			RecyclerView grid = grid(tab(activity, 2));
			// In a custom tab the adapter's last item is the add row.
			View footer = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
			footer.findViewById(ResourceIds.booklist_item_container).performClick();
			shadowOf(getMainLooper()).idle();
			// The search dialog fragment is added with the tag "".
			SearchDialogFragment dialog = (SearchDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
			CursorAdapter suggestions = ((SearchView) dialog.getView()).getSuggestionsAdapter();
			int position = 0;
			while (!suggestionTitle(activity, suggestions, position).equals(title)) position++;
			clickSuggestion(activity, suggestions, position);
		}
		assertEquals("Small Garden Science, Counting Stars, The Lighthouse Keeper", titles(tab(activity, 2)));
		// Books already in the tab are not offered again, also after the shelf reloads.
		activity.shelf.downloadBooks();
		ArrayList<Book> before = activity.books;
		waitFor(() -> activity.books != before, 5000);
		RecyclerView grid = grid(tab(activity, 2));
		// Position 3 is the add row after three books; the one suggestion left is the fourth
		// library book.
		grid.findViewHolderForAdapterPosition(3).itemView.findViewById(ResourceIds.booklist_item_container).performClick();
		shadowOf(getMainLooper()).idle();
		SearchDialogFragment dialog = (SearchDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
		CursorAdapter suggestions = ((SearchView) dialog.getView()).getSuggestionsAdapter();
		assertEquals(1, suggestions.getCount());
		clickSuggestion(activity, suggestions, 0);

		// Drag the third book to the front.
		grid = grid(tab(activity, 2));
		// Moves position 2 onto position 0, and the order is saved at once, as loadTabBooks shows.
		dragAndDrop(grid, 2, 0);
		assertEquals("The Lighthouse Keeper, Small Garden Science, Counting Stars, Letters in Autumn", titles(tab(activity, 2)));
		assertEquals("The Lighthouse Keeper", BooklistMyLibraryFragment.loadTabBooks(activity, 2).get(0).title);

		// A long press without moving selects the book pressed, which the drag moved; tap
		// another, then remove the selection.
		grid = grid(tab(activity, 2));
		// From and to are equal, so no location event is sent; this only long-presses the book at
		// position 1, Small Garden Science.
		dragAndDrop(grid, 1, 1);
		// Position 3 is now Letters in Autumn, so two books are selected and removing them leaves
		// two.
		grid.findViewHolderForAdapterPosition(3).itemView.findViewById(ResourceIds.booklist_item_container).performClick();
		shadowOf(getMainLooper()).idle();
		ArrayList<View> remove = new ArrayList<>();
		// The remove control is found by its content description, not by visible text.
		activity.getWindow().getDecorView().findViewsWithText(remove, activity.getString(R.string.common_remove), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		remove.get(0).performClick();
		shadowOf(getMainLooper()).idle();
		confirm();
		assertEquals("The Lighthouse Keeper, Counting Stars", titles(tab(activity, 2)));
		ArrayList<Book> saved = BooklistMyLibraryFragment.loadTabBooks(activity, 2);
		assertEquals("The Lighthouse Keeper, Counting Stars", saved.get(0).title + ", " + saved.get(1).title);
		assertEquals(2, saved.size());
	}

	@Test
	public void anOpenAddSearchClosesWhenTheScreenIsBuiltAgainFromItsSavedState() {
		// setup runs the full create-to-visible sequence, without the cache comparison that open
		// makes.
		ActivityController<BooklistActivity> controller = Robolectric.buildActivity(BooklistActivity.class, signIn()).setup();
		waitFor(() -> controller.get().books != null, 5000);
		BooklistActivity activity = controller.get();
		assertNull(addTab(activity, openLibrary(activity), "Fav"));
		// The new tab's only row is the add row, which opens the search.
		RecyclerView grid = grid(tab(activity, 2));
		// The new tab has no books, so position 0 is the add row.
		grid.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.booklist_item_container).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("") instanceof SearchDialogFragment);
		// As when the app comes back after Android ended it in the background.
		controller.recreate();
		shadowOf(getMainLooper()).idle();
		// After recreating, no dialog is restored under the tag, and the screen stays open.
		assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(""));
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void bookMenuRemovesFromRecentAndOpensTheStorePage() {
		Intent intent = signIn();
		BooklistActivity activity = open(intent);
		BooklistHomeFragment home = (BooklistHomeFragment) currentFragment(activity);
		// Book 1 is added first and book 0 last, so book 0 (1001) leads the recent list.
		home.controller.addToRecent(activity.books.get(1));
		home.controller.addToRecent(activity.books.get(0));
		activity = open(intent);
		RecyclerView recent = recycler(activity, R.id.booklist_home_fragment_recyvlerView_recent);
		assertEquals(2, recent.getAdapter().getItemCount());

		recent.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.booklist_item_imageView_options).performClick();
		// About opens the store page of the book at position 0.
		clickPopupItem(activity.getString(R.string.common_about));
		assertEquals("https://www.bookstore.example/book/1001", shadowOf(activity).getNextStartedActivity().getDataString());

		recent.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.booklist_item_imageView_options).performClick();
		clickPopupItem("Remove from recent");
		assertEquals(1, recent.getAdapter().getItemCount());
		// After removing 1001, only 1002 is left.
		assertEquals("1002", home.controller.getRecentList().get(0).id);
	}

	// ---------------------------------------------------------------- helpers

	private static Intent signIn() {
		// The launcher shows the login form; signing in there stores and signs in the account as a
		// real sign-in does.
		MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_edittext_username)).setText("reader1");
		((EditText) login.findViewById(R.id.login_edittext_password)).setText("secret1");
		login.findViewById(R.id.login_button_signin).performClick();
		final Intent[] next = {null};
		// An array holds the started intent, because the lambda cannot assign a local variable.
		waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 5000);
		assertEquals(BooklistActivity.class.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	private static BooklistActivity open(Intent intent) {
		// Returns once the load from the server that the first resume starts has arrived.
		ActivityController<BooklistActivity> controller = Robolectric.buildActivity(BooklistActivity.class, intent).create();
		BooklistActivity activity = controller.get();
		ArrayList<Book> cached = activity.books;
		controller.start().postCreate(null).resume().visible();
		// Waits for a list that is both present and not the cached one, for up to five seconds.
		waitFor(() -> activity.books != null && activity.books != cached, 5000);
		return activity;
	}

	/**
	 * Unlike the other file's waitFor, this one never fails; callers assert afterwards, or use a
	 * false condition as a timed pause.
	 */
	private static void waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// A last idle runs anything the final check made due.
		shadowOf(getMainLooper()).idle();
	}

	private static File shelfCache(BooklistActivity activity) {
		return activity.shelf.cacheFile;
	}

	private static String text(BooklistActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Fragment currentFragment(BooklistActivity activity) {
		return activity.getSupportFragmentManager().findFragmentByTag("current_fragment");
	}

	/** Taps a drawer item's row as the user does, then lets the fragment swap happen. */
	private static void clickDrawer(BooklistActivity activity, String title) {
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(ViewIds.drawer_layout_root);
		drawer.openDrawer(Gravity.START, false);
		shadowOf(getMainLooper()).idle();
		View navigation = activity.findViewById(ViewIds.drawer_layout_navigation);
		ArrayList<View> found = new ArrayList<>();
		navigation.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
		View row = found.get(0);
		while (!row.isClickable()) row = (View) row.getParent();
		row.performClick();
		// Runs main-looper tasks due within the next 400 ms, so a fragment swap posted with a
		// delay takes place.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	private static void clickLogoutMenu(BooklistActivity activity, String title) {
		activity.findViewById(ViewIds.drawer_header_imagebutton_options).performClick();
		clickPopupItem(title);
	}

	/** Picks an item of the popup menu just shown. */
	private static void clickPopupItem(String title) {
		// The popup is shown through the main looper, so it is idled before the newest popup is
		// read.
		shadowOf(getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = findView(popup.getContentView(), ListView.class);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i).toString().equals(title)) {
				// The item is clicked by position with a null view and id equal to the position.
				list.performItemClick(null, i, i);
				shadowOf(getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** The app bar holds the whole toolbar and the page's expanded header below it. */
	private static void assertHeaderBelowTheToolbar(com.cyrorel.android.templates.ToolbarFragment page, int header) {
		// The app bar's height must equal the toolbar's height plus the header dimension,
		// truncated to whole pixels.
		assertEquals(page.toolbar.getHeight() + (int) page.getResources().getDimension(header),
				page.container.findViewById(ViewIds.fragment_base_layout_appbar).getHeight());
	}

	private static BooklistMyLibraryFragment openLibrary(BooklistActivity activity) {
		clickDrawer(activity, "My Library");
		return (BooklistMyLibraryFragment) currentFragment(activity);
	}

	/** Adds a tab through the add button's dialog; returns the snackbar's message, or null. */
	private static String addTab(BooklistActivity activity, BooklistMyLibraryFragment library, String name) {
		library.getFloatingButton().performClick();
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		findView(dialog.getWindow().getDecorView(), EditText.class).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// Looks for a snackbar anywhere under the page's root view; no snackbar means the name was
		// accepted.
		TextView snackbar = (TextView) library.getView().getRootView().findViewById(android.support.design.R.id.snackbar_text);
		String message = snackbar == null ? null : snackbar.getText().toString();
		// Removes the snackbar's layout, two levels above its text, so the next call does not read
		// a stale message.
		if (snackbar != null) ((ViewGroup) snackbar.getParent().getParent().getParent()).removeView((View) snackbar.getParent().getParent());
		return message;
	}

	private static RecyclerView grid(BooklistFragment tab) {
		return (RecyclerView) tab.getView().findViewById(ViewIds.fragment_list_recyclerview);
	}

	/**
	 * A long press on one book, then the drag the system would report, ending over another
	 * (or the same) book.
	 */
	private static void dragAndDrop(RecyclerView grid, int from, int to) throws Exception {
		RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(from);
		// The long press comes first, as on a device, before the drag events the system would
		// send.
		holder.itemView.findViewById(ResourceIds.booklist_item_container).performLongClick();
		View target = grid.findViewHolderForAdapterPosition(to).itemView;
		// All events carry the centre of the target item, in the grid's coordinates.
		float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
		// The drag listener has no public getter, so it is read from the view's listener fields by
		// reflection.
		View.OnDragListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(grid, "mListenerInfo"), "mOnDragListener");
		listener.onDrag(grid, dragEvent(DragEvent.ACTION_DRAG_STARTED, x, y, holder));
		// A location event is sent only for a real move, so equal positions act as a long press
		// with no drag.
		if (from != to) listener.onDrag(grid, dragEvent(DragEvent.ACTION_DRAG_LOCATION, x, y, holder));
		listener.onDrag(grid, dragEvent(DragEvent.ACTION_DRAG_ENDED, x, y, holder));
		shadowOf(getMainLooper()).idle();
	}

	private static DragEvent dragEvent(int action, float x, float y, Object localState) throws Exception {
		for (Method obtain : DragEvent.class.getDeclaredMethods()) {
			// Finds DragEvent's hidden obtain with at least seven parameters, since there is no
			// public way to build one.
			if (!obtain.getName().equals("obtain") || obtain.getParameterCount() < 7) continue;
			Class<?>[] types = obtain.getParameterTypes();
			Object[] args = new Object[types.length];
			int ints = 0, floats = 0;
			for (int i = 0; i < types.length; i++) {
				// The first int is the action and any later ints are 0; the first float is x, the
				// second y, the rest 0; booleans are false; the Object slot gets the local state;
				// other parameter types stay null.
				if (types[i] == int.class) args[i] = ints++ == 0 ? action : 0;
				else if (types[i] == float.class) args[i] = floats++ == 0 ? x : floats == 2 ? y : 0f;
				else if (types[i] == boolean.class) args[i] = false;
				else if (types[i] == Object.class) args[i] = localState;
			}
			obtain.setAccessible(true);
			return (DragEvent) obtain.invoke(null, args);
		}
		throw new AssertionError("no DragEvent.obtain");
	}

	private static RecyclerView recycler(BooklistActivity activity, int id) {
		return (RecyclerView) currentFragment(activity).getView().findViewById(id);
	}

	/** The books a library tab shows now. */
	private static BooklistFragment tab(BooklistActivity activity, int index) {
		BooklistMyLibraryFragment library = (BooklistMyLibraryFragment) currentFragment(activity);
		// Only a resumed BooklistFragment with the wanted tab index is taken; none fails the test.
		for (Fragment f : library.getChildFragmentManager().getFragments()) {
			if (f instanceof BooklistFragment && ((BooklistFragment) f).tabIndex == index && f.isResumed()) return (BooklistFragment) f;
		}
		throw new AssertionError("no tab " + index);
	}

	private static String titles(BooklistFragment tab) {
		StringBuilder titles = new StringBuilder();
		RecyclerView.Adapter adapter = ((RecyclerView) tab.getView().findViewById(ViewIds.fragment_list_recyclerview)).getAdapter();
		for (Book book : tab.books) titles.append(titles.length() == 0 ? "" : ", ").append(book.title);
		// The adapter must hold exactly the tab's books, plus one add row for a custom tab (index
		// above 1) whose adapter has callbacks; three books in "Fav" makes four items.
		assertEquals(tab.books.size() + (tab.tabIndex > 1 && ((BookListAdapter) adapter).callbacks != null ? 1 : 0), adapter.getItemCount());
		return titles.toString();
	}

	/** Opens a toolbar submenu and picks one of its items. */
	private static void choose(Menu menu, int submenu, int item) {
		menu.performIdentifierAction(submenu, 0);
		menu.findItem(submenu).getSubMenu().performIdentifierAction(item, 0);
		shadowOf(getMainLooper()).idle();
	}

	private static CursorAdapter search(Menu menu, int item, String query) {
		SearchView searchView = (SearchView) menu.findItem(item).getActionView();
		menu.findItem(item).expandActionView();
		// The query is set without submitting, and the idle lets the suggestions load.
		searchView.setQuery(query, false);
		shadowOf(getMainLooper()).idle();
		return searchView.getSuggestionsAdapter();
	}

	private static View suggestion(BooklistActivity activity, CursorAdapter suggestions, int position) {
		// Builds the row view for one suggestion, using a throwaway FrameLayout as its parent.
		return suggestions.getView(position, null, new FrameLayout(activity));
	}

	private static String suggestionTitle(BooklistActivity activity, CursorAdapter suggestions, int position) {
		return ((TextView) suggestion(activity, suggestions, position).findViewById(ResourceIds.search_item_textView_title)).getText().toString();
	}

	private static void clickSuggestion(BooklistActivity activity, CursorAdapter suggestions, int position) {
		suggestion(activity, suggestions, position).findViewById(ResourceIds.search_item_layout_root).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private static void clickText(BooklistActivity activity, String text) {
		shadowOf(getMainLooper()).idle();
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// When several views match the text, the last one found is clicked.
		found.get(found.size() - 1).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private static void confirm() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private static void assertDialogSays(String message) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.dismiss();
		shadowOf(getMainLooper()).idle();
	}

	private static <T extends View> T findView(View root, Class<T> type) {
		// Searches depth-first and returns the first view of the type, the root included, or null.
		if (type.isInstance(root)) return type.cast(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = findView(((ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
