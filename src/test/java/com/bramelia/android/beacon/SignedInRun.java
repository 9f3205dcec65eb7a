package com.bramelia.android.beacon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.bramelia.CLJreader.MainActivity;
import com.bramelia.android.R;
import com.bramelia.android.booklist.BooklistActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * The way in for the beacon and scanner tests: reader1 signs in on the launcher against the stub
 * server, and the library screen's drawer items are picked from there.
 */
public final class SignedInRun {

	private SignedInRun() {
	}

	/** Signs reader1 in on the launcher; returns the intent it starts the library screen with. */
	public static Intent signIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.login_edittext_username)).setText("reader1");
		((EditText) main.findViewById(R.id.login_edittext_password)).setText("secret1");
		main.findViewById(R.id.login_button_signin).performClick();
		return nextStarted(main);
	}

	/** Opens the library screen with the intent and picks the drawer item. */
	public static BooklistActivity pickDrawerItem(Intent library, int itemId) {
		BooklistActivity activity = Robolectric.buildActivity(BooklistActivity.class, library).create().get();
		((NavigationView) activity.findViewById(R.id.drawer_layout_navigation)).getMenu().performIdentifierAction(itemId, 0);
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** The next activity the given one starts, waiting for background tasks. */
	public static Intent nextStarted(Activity activity) {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertNotNull(next[0]);
		return next[0];
	}

	/** Runs the main looper until the condition holds or ten seconds pass. */
	public static boolean waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return false;
	}
}
