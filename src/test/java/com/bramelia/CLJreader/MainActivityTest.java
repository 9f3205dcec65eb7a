/*
 * Robolectric tests that start the login screen through the app's real launch intent, with the
 * server rule behind it. They cover startup analytics, the beacon service, password sign-in,
 * offline sign-in, saved-account and Facebook sign-in, registration and the ad pager. Each test
 * launches the activity, acts on its views and runs the main looper. Helpers find views, read the
 * latest dialog's message and pull the account JSON out of the next started intent. waitUntil
 * polls in real time because some results only appear after work on other threads posts back to
 * the main looper.
 */
package com.bramelia.CLJreader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramelia.android.StubServer;
import com.bramelia.android.BaseApplication;
import com.bramelia.android.R;
import com.bramelia.android.booklist.BooklistActivity;
import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.HttpRequestTask;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.login.Account;
import com.bramelia.android.login.NewUserActivity;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The login screen as Android starts it: the launch intent of the app, with the stub server.
 * Native graphics make the window visible, as the suggestion list needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * As a JUnit rule, the server is set up before each test and torn down after it.
	 */
	@Rule
	public final StubServer server = new StubServer();

	/**
	 * Login endpoint that tests call directly to set or read server state outside the UI.
	 */
	private static final String LOGIN = "https://api.ebookstore.example/index.php/devlogin/login";
	/**
	 * Facebook id shared by a saved account, the test profile and the expected cover file name.
	 */
	private static final String READER2_FBID = "100000000000502";

	private Application app;

	/**
	 * Only caches the application; the rule handles the server itself.
	 */
	@Before
	public void startServer() {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Clears the Facebook test profile so that a profile set in one test does not carry over into
	 * the next.
	 */
	@After
	public void stopServer() {
		LoginManager.setTestProfile(null, null, null, null);
	}

	@Test
	public void startSendsItsEventAndShowsTheLoginScreen() {
		assertTrue(app instanceof BaseApplication);
		// The application logs analytics at startup. The test passes if one entry under the tag
		// holds both the open-application action and the e-reader label.
		boolean opened = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
			opened |= item.msg.contains("&ea=Open Application") && item.msg.contains("&el=E-Reader");
		assertTrue(opened);

		MainActivity activity = launch(null);
		// The login screen hides the support action bar.
		assertFalse(activity.getSupportActionBar().isShowing());
		// Each of the six views must really be shown on screen, not only be present in the layout.
		for (int id : new int[] {R.id.login_edittext_username, R.id.login_edittext_password, R.id.login_button_signin,
				R.id.login_button_accounts, R.id.login_button_facebook, R.id.login_viewpager_ad})
			assertTrue(activity.findViewById(id).isShown());
		assertTrue(registerLink(activity).isShown());
	}

	@Test
	public void beaconServiceStartsOnlyWhenSwitchedOnWithBluetoothLe() {
		// The application started without Bluetooth LE: no service.
		assertNull(shadowOf(app).getNextStartedService());
		// With Bluetooth LE available and the beacon switch never written, re-running onCreate
		// starts the beacon service, because an unset boolean reads true.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		app.onCreate();
		assertEquals("com.bramelia.android.beacon.BeaconService",
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Writing the switch false in the null scope makes the next onCreate start no service.
		PreferenceStore.putBoolean(app, false, "BEACON_TAG_STATE", null);
		app.onCreate();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void signInAsksTheServerAndOpensTheLibrary() {
		MainActivity activity = launch(null);
		// Typed as Reader1, yet the saved label below is reader1.
		signIn(activity, "Reader1", "secret1");
		Account account = accountIn(nextActivity(activity));
		assertEquals("501", account.username);
		assertEquals("reader1", account.label);
		// The stored password is the md5 of a fixed string joined to the typed password, not the
		// plain text.
		assertEquals(CommonUtils.md5("qwerty1234secret1"), account.password);
		// The account is also saved, as the first stored account.
		assertEquals("501", Account.loadAccounts(app).get(0).username);
		// The login screen finishes itself after starting the library.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachSignInAnswerShowsItsMessage() {
		MainActivity activity = launch(null);
		// An empty username or password puts the field-error text on that field.
		signIn(activity, "", "secret1");
		assertEquals(app.getString(R.string.login_authenticate_error_field), usernameField(activity).getError().toString());
		signIn(activity, "reader1", "");
		assertEquals(app.getString(R.string.login_authenticate_error_field), passwordField(activity).getError().toString());

		// Server answers map to dialog messages; a wrong password gives the invalid message.
		signIn(activity, "reader1", "wrong");
		assertEquals(app.getString(R.string.login_authenticate_error_invalid), alertMessage());
		// reader2 may use one device, and another one holds it.
		assertNotNull(HttpRequestTask.fetch(LOGIN, "username=reader2&password=secret2&device_id=other", null));
		// Signing in here, with reader2 held by another device, gives the device-full message.
		signIn(activity, "reader2", "secret2");
		assertEquals(app.getString(R.string.login_authenticate_error_full), alertMessage());
		// Pointing the api.server property at port 1 on the local host makes the request fail,
		// which shows the common error message.
		System.setProperty("api.server", "http://127.0.0.1:1");
		signIn(activity, "reader1", "secret1");
		assertEquals(app.getString(R.string.common_error_msg), alertMessage());
		// None of these failed attempts started an activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void savedAccountSignsInOfflineOnEnter() {
		MainActivity first = launch(null);
		signIn(first, "reader1", "secret1");
		// The first sign-in saves the account, and its library intent is used up here.
		nextActivity(first);
		// The server is unreachable from here on, so only the saved account can answer.
		System.setProperty("api.server", "http://127.0.0.1:1");

		MainActivity activity = launch(null);
		usernameField(activity).setText("reader1");
		passwordField(activity).setText("wrong");
		// Sends the password field's IME action, as the keyboard's action key would, instead of
		// clicking the sign-in button.
		passwordField(activity).onEditorAction(passwordField(activity).getImeActionId());
		// Even offline, a wrong password is rejected by checking it against the saved account.
		assertEquals(app.getString(R.string.login_authenticate_error_invalid), alertMessage());
		passwordField(activity).setText("secret1");
		passwordField(activity).onEditorAction(passwordField(activity).getImeActionId());
		assertEquals("501", accountIn(nextActivity(activity)).username);
	}

	@Test
	public void signedInAccountOpensTheLibraryWithTheLaunchExtras() {
		// An account that is saved and marked signed in makes the launch skip the form.
		new Account("501", "hash", "reader1", null, null, null, "key", "Rina Reader", null).saveAccount(app);
		Account.setSignedIn(app, "501");
		MainActivity activity = launch(new Intent().putExtra("TAG_BOOK", "1001"));
		Intent library = nextActivity(activity);
		// Extras given at launch are passed on to the library intent.
		assertEquals("1001", library.getStringExtra("TAG_BOOK"));
		assertEquals("reader1", accountIn(library).label);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void savedAccountsAreSuggestedAndPicked() {
		new Account("501", "hash", "reader1", null, null, null, "key", "Rina Reader", null).saveAccount(app);
		new Account("502", "FB", "reader2", null, null, null, "key", "Sam Second", READER2_FBID).saveAccount(app);
		MainActivity activity = launch(null);
		AutoCompleteTextView username = usernameField(activity);
		username.requestFocus();
		username.setText("re");
		// Suggestions need a focused field and typed text; both saved accounts match the prefix
		// re.
		waitUntil(username::isPopupShowing);
		assertEquals(2, username.getAdapter().getCount());

		// Opening the full list also empties the typed text.
		ListView list = openAccounts(activity);
		assertEquals("", username.getText().toString());
		// Picking the first row fills in the username and moves focus to the password field.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("reader1", username.getText().toString());
		assertTrue(passwordField(activity).hasFocus());

		// With a Facebook profile matching the second account's id, picking that row signs in
		// without a password.
		LoginManager.setTestProfile(READER2_FBID, "Sam Second", "reader2@mail.example", null);
		list = openAccounts(activity);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("502", accountIn(nextActivity(activity)).username);
	}

	@Test
	public void facebookSignsInThroughFindFbUser() {
		MainActivity activity = launch(null);
		activity.findViewById(R.id.login_button_facebook).performClick();
		// With no test profile set, the Facebook button ends in the common error, shown as a
		// toast.
		shadowOf(getMainLooper()).idle();
		assertEquals(app.getString(R.string.common_error_msg), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Another saved account tied to another Facebook id doesn't stop the server's look-up.
		new Account("503", "FB", "reader3", null, null, null, "key", "Tom Third", "100000000000503").saveAccount(app);
		// The profile's fourth value is a cover image address. After sign-in, a file named by the
		// Facebook id exists in the external data directory.
		LoginManager.setTestProfile(READER2_FBID, "Sam Second", "reader2@mail.example",
				"https://graph.facebook.example/fbcover/" + READER2_FBID + ".jpg");
		activity.findViewById(R.id.login_button_facebook).performClick();
		Account account = accountIn(nextActivity(activity));
		assertEquals("502", account.username);
		assertEquals(READER2_FBID, account.facebookId);
		// Facebook accounts store FB in place of a password hash.
		assertEquals("FB", account.password);
		assertTrue(new File(CommonUtils.getExternalDataDir(app), READER2_FBID).exists());
	}

	@Test
	public void registerLinkOpensTheFormThatCreatesTheAccount() {
		MainActivity activity = launch(null);
		registerLink(activity).performClick();
		Intent form = shadowOf(activity).getNextStartedActivity();
		// The link starts the registration activity, which the test then builds from that same
		// intent.
		assertEquals(NewUserActivity.class.getName(), form.getComponent().getClassName());

		NewUserActivity newUser = Robolectric.buildActivity(NewUserActivity.class, form).setup().get();
		int[] fields = {R.id.login_newuser_edittext_username, R.id.login_newuser_edittext_password,
				R.id.login_newuser_edittext_fullname, R.id.login_newuser_edittext_email, R.id.login_newuser_edittext_contact};
		String[] values = {"newreader", "secret3", "New Reader", "new@mail.example", "0100000003"};
		for (int i = 0; i < fields.length; i++)
			((EditText) newUser.findViewById(fields[i])).setText(values[i]);
		// Reset so that alertMessage waits for the sign-up dialog and not an earlier one.
		ShadowDialog.reset();
		newUser.findViewById(R.id.login_newuser_button_signup).performClick();
		assertEquals(app.getString(R.string.login_newuser_success_msg), alertMessage());
		// The new account is confirmed by logging in directly and finding the full name in the
		// reply.
		assertTrue(HttpRequestTask.fetch(LOGIN, "username=newreader&password=secret3&device_id=x", null)
				.content.contains("\"fullname\":\"New Reader\""));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the dialog and running the looper finishes the registration form.
		shadowOf(getMainLooper()).idle();
		assertTrue(newUser.isFinishing());
	}

	@Test
	public void adPagerTurnsOnItsTimer() {
		ViewPager pager = launch(null).findViewById(R.id.login_viewpager_ad);
		assertEquals(0, pager.getCurrentItem());
		// After 5 s the pager shows the second page; after 15 s more it is back on the first.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, pager.getCurrentItem());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(0, pager.getCurrentItem());
	}

	/** Starts the app's launch intent, with the given extras, and gives its window the focus. */
	private static MainActivity launch(Intent extras) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails unless the manifest's launcher entry is MainActivity.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		if (extras != null)
			intent.putExtras(extras);
		// setup takes the activity through its lifecycle up to a visible, resumed state; window
		// focus is then given, as a user's window would have it.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true).get();
		// Runs posted work so that startup tasks are done before the test acts.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	private static View registerLink(MainActivity activity) {
		String text = activity.getString(R.string.login_button_newuser);
		// Searches only touchable views and compares text without regard to case, so a link shown
		// in a different case from the string resource still matches.
		for (View view : activity.getWindow().getDecorView().getTouchables())
			if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text))
				return view;
		throw new AssertionError("no register link");
	}

	private static AutoCompleteTextView usernameField(MainActivity activity) {
		return activity.findViewById(R.id.login_edittext_username);
	}

	private static EditText passwordField(MainActivity activity) {
		return activity.findViewById(R.id.login_edittext_password);
	}

	private static void signIn(MainActivity activity, String username, String password) {
		// Clears the latest dialog so that alertMessage only sees one raised by this attempt.
		ShadowDialog.reset();
		usernameField(activity).setText(username);
		passwordField(activity).setText(password);
		activity.findViewById(R.id.login_button_signin).performClick();
		// Idles once only; answers that arrive later are waited for by the other helpers.
		shadowOf(getMainLooper()).idle();
	}

	/** The accounts button: clears the field and opens the list of all saved accounts. */
	private static ListView openAccounts(MainActivity activity) {
		AutoCompleteTextView username = usernameField(activity);
		activity.findViewById(R.id.login_button_accounts).performClick();
		// A short timed idle lets delayed posts for the popup run.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		// Waits until the popup lists every saved account, not a filtered subset.
		waitUntil(() -> username.isPopupShowing() && username.getAdapter().getCount() == Account.loadAccounts(activity).size());
		return ShadowListPopupWindow.getLatestListPopupWindow().getListView();
	}

	/** The library that the activity starts next. */
	private static Intent nextActivity(MainActivity activity) {
		// peek leaves the intent in place so the next call can take it. The wait covers a sign-in
		// that finishes after the looper was idled.
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BooklistActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The account the library is handed, as JSON in one of the intent's extras. */
	private static Account accountIn(Intent intent) {
		// No extra key is assumed: the first string value that starts with a brace is read as the
		// account JSON.
		for (String key : intent.getExtras().keySet()) {
			Object value = intent.getExtras().get(key);
			if (value instanceof String && ((String) value).startsWith("{"))
				return new Gson().fromJson((String) value, Account.class);
		}
		throw new AssertionError("no account in " + intent);
	}

	private static String alertMessage() {
		// Waits until the latest dialog is an AlertDialog, then reads the platform's message view.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	private static void waitUntil(BooleanSupplier condition) {
		// 400 rounds of 25 ms make the 10 s limit. Each round sleeps in real time so that other
		// threads can finish, then runs what they posted to the main looper.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(getMainLooper()).idle();
		}
		// Checks once more, so a timeout fails the test instead of returning quietly.
		assertTrue(condition.getAsBoolean());
	}
}
