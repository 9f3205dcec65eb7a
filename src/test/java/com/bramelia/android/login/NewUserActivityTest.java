/*
 * Drives NewUserActivity under Robolectric. The tests fill its five fields, press sign-up, clear
 * or the toolbar's navigation button, then read each field's error or the latest dialog. The field
 * checks run locally. The taken-name case needs a response from the StubServer, so that test waits
 * for the main looper to show the resulting AlertDialog.
 */
package com.bramelia.android.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bramelia.android.StubServer;
import com.bramelia.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The registration form's checks, the server's refusal, clear and back.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserActivityTest {

	@Rule
	public final StubServer server = new StubServer();

	private NewUserActivity activity;
	/**
	 * fill and check take their values in this field order.
	 */
	private EditText username, password, fullname, email, phone;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so its views exist for
		// findViewById.
		activity = Robolectric.buildActivity(NewUserActivity.class).setup().get();
		username = activity.findViewById(R.id.login_newuser_edittext_username);
		password = activity.findViewById(R.id.login_newuser_edittext_password);
		fullname = activity.findViewById(R.id.login_newuser_edittext_fullname);
		email = activity.findViewById(R.id.login_newuser_edittext_email);
		phone = activity.findViewById(R.id.login_newuser_edittext_contact);
	}

	@Test
	public void eachCheckShowsOnItsField() {
		String required = activity.getString(R.string.login_authenticate_error_field);
		String range = activity.getString(R.string.login_newuser_error_range);
		// Each row starts from valid values and breaks one field. Here 3 and 21 username
		// characters fall out of range, while 4 ("abcd") passes in later rows.
		check(username, required, "", "secret", "Full Name", "a@b", "1");
		check(username, range, "abc", "secret", "Full Name", "a@b", "1");
		check(username, range, "abcdefghijklmnopqrstu", "secret", "Full Name", "a@b", "1");
		check(password, required, "abcd", "", "Full Name", "a@b", "1");
		check(password, range, "abcd", "abc", "Full Name", "a@b", "1");
		check(email, required, "abcd", "abcd", "Full Name", "", "1");
		// "ab" fails the email format check, while "a@b" passes in the other rows.
		check(email, activity.getString(R.string.login_newuser_error_email), "abcd", "abcd", "Full Name", "ab", "1");
		check(fullname, required, "abcd", "abcd", "", "a@b", "1");
		check(phone, required, "abcd", "abcd", "Full Name", "a@b", "");
		// None of the failing submissions opened a dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void takenNameShowsTheServersError() {
		fill("reader1", "secret1", "Rina Reader", "other@mail.example", "1");
		// The send action on the last field submits the form; the dialog awaited below shows that
		// a request went out.
		phone.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// Polls up to 400 times, 25 ms apart, which is about 10 seconds. Each pass drains the main
		// looper so the response can open its AlertDialog, and the loop ends as soon as one
		// appears.
		for (int i = 0; i < 400 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(getMainLooper()).idle();
		}
		// android.R.id.message is the AlertDialog's message text view.
		TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		// The server's refusal text is shown unchanged.
		assertEquals("Username is already taken.", message.getText().toString());
	}

	@Test
	public void clearEmptiesTheFormAndBackLeaves() {
		fill("abcd", "abcd", "Full Name", "a@b", "1");
		activity.findViewById(R.id.login_newuser_button_clear).performClick();
		for (EditText field : new EditText[] {username, password, fullname, email, phone})
			assertEquals("", field.getText().toString());
		Toolbar toolbar = activity.findViewById(R.id.login_newuser_toolbar);
		// Every ImageButton child of the toolbar is clicked, which reaches its navigation button.
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i) instanceof ImageButton)
				toolbar.getChildAt(i).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Fewer than five values throws ArrayIndexOutOfBoundsException.
	 */
	private void fill(String... values) {
		EditText[] fields = {username, password, fullname, email, phone};
		for (int i = 0; i < fields.length; i++)
			fields[i].setText(values[i]);
	}

	/** Signs up with the values; only the given field shows the message. */
	private void check(EditText field, String message, String... values) {
		fill(values);
		activity.findViewById(R.id.login_newuser_button_signup).performClick();
		// Only the given field may carry the message. A null error maps to null so that it
		// compares equal to the expected null for every other field.
		for (EditText other : new EditText[] {username, password, fullname, email, phone})
			assertEquals(other == field ? message : null, other.getError() == null ? null : other.getError().toString());
	}
}
