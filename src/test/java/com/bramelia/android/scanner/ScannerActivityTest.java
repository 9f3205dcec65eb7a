package com.bramelia.android.scanner;

import static android.os.Looper.getMainLooper;
import static com.bramelia.android.beacon.SignedInRun.nextStarted;
import static com.bramelia.android.beacon.SignedInRun.pickDrawerItem;
import static com.bramelia.android.beacon.SignedInRun.signIn;
import static com.bramelia.android.beacon.SignedInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramelia.android.StubServer;
import com.bramelia.android.R;
import com.bramelia.android.beacon.BeaconActivity;
import com.bramelia.android.beacon.BeaconService;
import com.bramelia.android.booklist.BooklistActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

	@Rule
	public final StubServer server = new StubServer();

	/**
	 * The upper-case letters let the test check that the beacon screen gets the id lowercased.
	 */
	private static final String TAG_ID = "7D3C5A10-4B2E-4F6A-9C81-0A1B2C3D4E5F-00012";

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Encodes the JSON with standard Base64 into the bramelia query parameter, so tests can vary
	 * the payload while keeping the link shape.
	 */
	private static String tag(String json) {
		return "https://tag.example/?bramelia=" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}

	private static Bitmap qrFrame(String text) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		Bitmap frame = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return frame;
	}

	private ScannerActivity openScanner() {
		// The camera feature is set before the activity is built.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// Signs in, picks the scanner drawer item and builds ScannerActivity from the intent the
		// library started.
		return Robolectric.buildActivity(ScannerActivity.class,
				nextStarted(pickDrawerItem(signIn(), R.id.booklist_drawer_menu_scanner))).setup().get();
	}

	private static void assertFailureShownAndOk() {
		AlertDialog failure = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(failure.isShowing());
		failure.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idling runs work that the neutral click posted, before the next frame is given.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void scannedTagOpensTheBeaconScreenForItsBeacon() throws Exception {
		ScannerActivity scanner = openScanner();
		scanner.scannerView.onFrame(qrFrame(tag("{\"beacon_id\":\"" + TAG_ID + "\"}")));
		// Without this idle the posted handleResult would not have run, and nextStarted would find
		// no started screen.
		shadowOf(getMainLooper()).idle();

		Intent beaconScreen = nextStarted(scanner);
		assertTrue(scanner.isFinishing());
		assertEquals(TAG_ID.toLowerCase(), beaconScreen.getStringExtra(BeaconService.UUID_SCANNER));
		BeaconActivity activity = Robolectric.buildActivity(BeaconActivity.class, beaconScreen).setup().get();
		// Scanned-tag mode has no switch, and shows the tag's books whatever the saved state.
		ViewGroup extra = (ViewGroup) activity.findViewById(R.id.fragment_base_layout_extra);
		for (int i = 0; i < extra.getChildCount(); i++) assertFalse(extra.getChildAt(i) instanceof SwitchCompat);
		// The book list arrives asynchronously, so this polls until the adapter holds the tag's
		// two books.
		assertTrue(waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2));
	}

	@Test
	public void codesWithoutABeaconPayloadFailAndOkScansAgain() throws Exception {
		ScannerActivity scanner = openScanner();
		// Three failure kinds: a link with no bramelia parameter, a payload without beacon_id, and
		// a parameter that is not valid Base64 because '*' is outside the alphabet.
		String[] failing = {
				"https://tag.example/book/1006",
				tag("{\"book_id\":\"1006\"}"),
				"https://tag.example/?bramelia=not*base64",
		};
		for (String code : failing) {
			scanner.scannerView.onFrame(qrFrame(code));
			shadowOf(getMainLooper()).idle();
			assertEquals(scanner.getString(R.string.scanner_fail_msg),
					((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
			assertNull(shadowOf(scanner).getNextStartedActivity());
			assertFailureShownAndOk();
		}
		scanner.scannerView.onFrame(qrFrame(tag("{\"beacon_id\":\"" + TAG_ID + "\"}")));
		shadowOf(getMainLooper()).idle();
		assertEquals(BeaconActivity.class.getName(), nextStarted(scanner).getComponent().getClassName());
	}

	@Test
	public void withoutBluetoothLeOrACameraTheDrawerSaysNotSupported() {
		// With both features off, each drawer item must show the not-supported dialog instead of
		// opening a screen.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		Intent library = signIn();
		for (int item : new int[] {R.id.booklist_drawer_menu_beacon, R.id.booklist_drawer_menu_scanner}) {
			BooklistActivity activity = pickDrawerItem(library, item);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(activity.getString(R.string.common_notsupported),
					((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
			assertNull(shadowOf(activity).getNextStartedActivity());
			// Dismissing means that if the next item showed no dialog, the stale latest dialog
			// would fail the isShowing check.
			dialog.dismiss();
		}
	}
}
