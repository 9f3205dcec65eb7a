/*
 * Drives the beacon screen under Robolectric: reader1 signs in against the stub server, the
 * library drawer's beacon item is picked, and the activity is set up from the intent the library
 * starts. One test scans through a BeaconService it builds itself and feeds ranged beacons to the
 * BeaconManager. The others preset the saved state and beacon id so the screen downloads that
 * beacon's two books at once. After each step the main looper is idled, and waitFor polls until
 * background loads land.
 */
package com.bramelia.android.beacon;

import static android.os.Looper.getMainLooper;
import static com.bramelia.android.beacon.BeaconServiceTest.REGION;
import static com.bramelia.android.beacon.BeaconServiceTest.beacon;
import static com.bramelia.android.beacon.SignedInRun.nextStarted;
import static com.bramelia.android.beacon.SignedInRun.pickDrawerItem;
import static com.bramelia.android.beacon.SignedInRun.signIn;
import static com.bramelia.android.beacon.SignedInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramelia.CLJreader.MainActivity;
import com.bramelia.android.StubServer;
import com.bramelia.android.R;
import com.bramelia.android.booklist.Book;
import com.bramelia.android.booklist.BookIistInfoActivity;
import com.bramelia.android.booklist.BookListLoader;
import com.bramelia.android.booklist.BookViewHolder;
import com.bramelia.android.booklist.BooklistActivity;
import com.bramelia.android.booklist.BooklistCallback;
import com.bramelia.android.login.Account;

import org.altbeacon.beacon.BeaconManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeaconActivityTest {

	/**
	 * Runs the stub server for each test with api.server set, and waits for the app's AsyncTasks
	 * before the next test.
	 */
	@Rule
	public final StubServer server = new StubServer();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set only by the switch test, which builds the service from its recorded start; null
	 * otherwise, hence the check on teardown.
	 */
	private ServiceController<BeaconService> service;

	@Before
	public void startServer() {
		// Each test starts on a device that reports Bluetooth LE with its adapter on; the switch
		// test turns the adapter off later to reach the Bluetooth-off text.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
	}

	@After
	public void stopServer() {
		if (service != null) service.destroy();
	}

	private static BeaconActivity open(Intent intent) {
		// setup() runs create, start, postCreate and resume and makes the view visible; the idle
		// then runs what was posted to the main looper before the caller asserts.
		BeaconActivity activity = Robolectric.buildActivity(BeaconActivity.class, intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** The beacon screen from the drawer, with the books of the beacon the service last saved. */
	private BeaconActivity openWithBooks() {
		// Saved state on plus a saved id lets the screen load books without ranging. REGION +
		// "-00012" is the id the service saves for identifiers REGION, 1, 2, as BeaconServiceTest
		// asserts.
		BeaconService.saveState(app, true);
		BeaconService.saveUuid(app, REGION + "-00012");
		BeaconActivity activity = open(nextStarted(pickDrawerItem(signIn(), R.id.booklist_drawer_menu_beacon)));
		// The stub server has two books for this beacon; waitFor keeps running the looper until
		// the download has filled the list.
		assertTrue(waitFor(() -> activity.books.size() == 2));
		return activity;
	}

	private static Toolbar toolbar(BeaconActivity activity) {
		return (Toolbar) activity.findViewById(R.id.fragment_base_toolbar);
	}

	private static List<String> shownTitles(BeaconActivity activity) {
		// Measured and laid out by hand at 1080x1920 so every adapter position gets a bound view
		// holder. Without this layout pass findViewHolderForAdapterPosition returns null and the
		// cast below fails.
		activity.recyclerView.measure(1080, 1920);
		activity.recyclerView.layout(0, 0, 1080, 1920);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < activity.recyclerView.getAdapter().getItemCount(); i++) {
			titles.add(((BookViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(i)).titleText.getText().toString());
		}
		return titles;
	}

	/**
	 * Clicks a button of the latest AlertDialog, such as BUTTON_POSITIVE, then idles so the
	 * listener's follow-up work runs before the next assert.
	 */
	private static void clickDialogButton(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void switchScansAndTheRangedBeaconsBooksShowThenTheNotificationLeadsBack() {
		// Saved state off, so the screen opens with the switch unchecked and the beacon-off text.
		BeaconService.saveState(app, false);
		BeaconActivity activity = open(nextStarted(pickDrawerItem(signIn(), R.id.booklist_drawer_menu_beacon)));
		// The expanded header stands below the whole toolbar.
		assertEquals(toolbar(activity).getHeight() + (int) activity.getResources().getDimension(R.dimen.beacon_toolbar_extended),
				activity.findViewById(R.id.fragment_base_layout_appbar).getHeight());
		ViewGroup extra = (ViewGroup) activity.findViewById(R.id.fragment_base_layout_extra);
		// The switch is found as the last child of the extra header area; a view added after it
		// would break this lookup.
		SwitchCompat beaconSwitch = (SwitchCompat) extra.getChildAt(extra.getChildCount() - 1);
		assertFalse(beaconSwitch.isChecked());
		assertEquals(activity.getString(R.string.beacon_textview_beaconoff_text), activity.emptyView.getText().toString());

		// Turning the switch on first asks in a dialog, and only the positive button starts
		// BeaconService. Robolectric only records that start, so the test builds the service from
		// the recorded intent.
		beaconSwitch.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		service = Robolectric.buildService(BeaconService.class, shadowOf(app).getNextStartedService()).create();
		shadowOf(getMainLooper()).idle();
		assertEquals(activity.getString(R.string.beacon_textview_scaning_text), activity.emptyView.getText().toString());
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		// The adapter is turned off and a bare ACTION_STATE_CHANGED, with no state extras, is
		// sent; that is enough for the screen to show the Bluetooth-off text.
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
		shadowOf(getMainLooper()).idle();
		assertEquals(activity.getString(R.string.beacon_textview_bluetoothoff_text), activity.emptyView.getText().toString());

		// Ranging REGION, 1, 2 makes the service save that beacon's id, and the screen then
		// downloads its two books and hides the empty view.
		BeaconManager.getInstanceForApplication(app).setBeaconsInRange(Collections.singletonList(beacon(REGION, "1", "2")));
		assertTrue(waitFor(() -> activity.books.size() == 2));
		assertEquals(View.GONE, activity.emptyView.getVisibility());
		// Before any sort, "Quiet Hours" comes first; the refresh test sorts the same two books by
		// title into the reverse order.
		assertEquals(List.of("Quiet Hours", "Letters in Autumn"), shownTitles(activity));

		// A tap on the notification goes through the launcher and the library to this screen.
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service's notification is looked up under id 0; getSavedIntent reads the intent its
		// PendingIntent wraps without firing it.
		Notification notification = shadowOf(notifications).getNotification(0);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		// Each hop is followed by hand: MainActivity forwards the tap to the library, and
		// BooklistActivity forwards it to the beacon screen. Running only create() is enough for
		// both to start their next activity.
		Intent library = nextStarted(Robolectric.buildActivity(MainActivity.class, tap).create().get());
		BooklistActivity booklist = Robolectric.buildActivity(BooklistActivity.class, library).create().get();
		assertEquals(BeaconActivity.class.getName(), nextStarted(booklist).getComponent().getClassName());

		// Switching off needs no dialog. It stops the service at once, clears the saved state and
		// brings back the empty view with the beacon-off text.
		beaconSwitch.performClick();
		assertEquals(BeaconService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(BeaconService.getSavedState(app));
		assertEquals(activity.getString(R.string.beacon_textview_beaconoff_text), activity.emptyView.getText().toString());
		assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
	}

	@Test
	public void refreshDownloadsAgainAndSortFilterAndSearchWorkOnTheBooks() {
		BeaconActivity activity = openWithBooks();

		// performIdentifierAction runs the menu item as a tap would. The progress bar shows at
		// once and hides when the new download finishes.
		toolbar(activity).getMenu().performIdentifierAction(R.id.beacon_menu_refresh, 0);
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		assertTrue(waitFor(() -> activity.progressBar.getVisibility() == View.GONE));

		// Sorting by title puts "Letters in Autumn" first; the classics filter then leaves only
		// "Quiet Hours" on screen.
		toolbar(activity).getMenu().performIdentifierAction(R.id.common_sort_menu_sortby_title, 0);
		assertEquals(List.of("Letters in Autumn", "Quiet Hours"), shownTitles(activity));
		toolbar(activity).getMenu().performIdentifierAction(R.id.common_sort_menu_filterby_classics, 0);
		assertEquals(List.of("Quiet Hours"), shownTitles(activity));

		// Suggestions come from both books, not just the filtered list: "autumn" matches the book
		// the classics filter hid. The second row is the store search row.
		SearchView search = (SearchView) MenuItemCompat.getActionView(toolbar(activity).getMenu().findItem(R.id.beacon_menu_search));
		search.setQuery("autumn", false);
		// The matching book, then the store search row; a tap on the book opens its info screen.
		assertEquals(2, search.getSuggestionsAdapter().getCount());
		// getView with a throwaway parent builds the first suggestion row as the dropdown would,
		// so its click can be tested without showing the popup.
		View row = search.getSuggestionsAdapter().getView(0, null, new FrameLayout(activity));
		assertEquals("Letters in Autumn", ((TextView) row.findViewById(R.id.search_item_textView_title)).getText().toString());
		row.findViewById(R.id.search_item_layout_root).performClick();
		assertEquals(BookIistInfoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void tappedBookShowsItsInfoAndGetBorrowsItIntoTheLibrary() {
		BeaconActivity activity = openWithBooks();
		// Called only for its layout pass, so position 0 has a view holder to click.
		shownTitles(activity);
		((BookViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0)).itemContainer.performClick();
		BookIistInfoActivity info = Robolectric.buildActivity(BookIistInfoActivity.class, nextStarted(activity)).setup().get();
		assertEquals("Quiet Hours", ((TextView) info.findViewById(R.id.booklist_info_activity_textview_title)).getText().toString());
		assertEquals("Mara Quill", ((TextView) info.findViewById(R.id.booklist_info_activity_textview_author)).getText().toString());
		WebView synopsis = (WebView) info.findViewById(R.id.booklist_info_activity_webview_synopsis);
		// The synopsis is loaded with loadDataWithBaseURL, so its HTML is checked exactly as
		// given.
		assertTrue(shadowOf(synopsis).getLastLoadDataWithBaseURL().data.contains("<p>Stories to read in the reading room.</p>"));

		ViewGroup root = (ViewGroup) info.findViewById(R.id.booklist_info_activity_layout_root);
		// Clicks every Button in the info screen's root, Get among them, so the test does not
		// depend on Get's child index.
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof Button) root.getChildAt(i).performClick();
		}
		// Once borrowed the book is opened, which starts its download.
		assertTrue(waitFor(() -> {
			// Each call to getNextStartedService consumes one recorded start, so repeated polls
			// step past other services until the download service appears.
			Intent started = shadowOf(app).getNextStartedService();
			return started != null && started.getComponent().getClassName().endsWith("BookDownloadService");
		}));

		// The library as My Library loads it now holds the book as borrowed.
		final ArrayList<Book> library = new ArrayList<>();
		// A fresh loader asks the stub server for the signed-in user's list, and filterBorrowed
		// keeps only borrowed books. The check is therefore on the server's state, not the
		// screen's.
		new BookListLoader(info, Account.getSignedInName(app), new BooklistCallback() {
			public void onLoaded(ArrayList<Book> result) { library.addAll(BookListLoader.filterBorrowed(result)); }
			public void onStart() { }
			public void onFinished() { }
			public void onError(String errorCode) { }
		}).downloadBooks();
		assertTrue(waitFor(() -> !library.isEmpty()));
		List<String> borrowed = new ArrayList<>();
		for (Book book : library) borrowed.add(book.id);
		// The borrowed ids are the failure message, so a miss shows what was borrowed instead.
		assertTrue(borrowed.toString(), borrowed.contains("1006"));
	}
}
