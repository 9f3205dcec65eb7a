/*
 * Library screen for a signed-in account. It reads the account from the launch intent, marks it
 * signed in, loads the cached shelf and asks the loader for the list on every resume. It acts on
 * the BookStatus that download notifications attach by opening, cancelling, removing or linking to
 * a book. It also opens the scanner and beacon screens, passing the account as JSON. The drawer
 * menu, header and first fragment are fixed here, whatever arguments the base class passes.
 */
package com.bramelia.android.booklist;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.Toast;

import com.bramelia.android.R;
import com.bramelia.android.beacon.BeaconActivity;
import com.bramelia.android.beacon.BeaconService;
import com.bramelia.android.common.DialogHelper;
import com.bramelia.android.login.Account;
import com.bramelia.android.scanner.ScannerActivity;
import com.google.gson.Gson;
import com.cyrorel.android.templates.DrawerActivity;

import java.util.ArrayList;

public class BooklistActivity extends DrawerActivity {
	public Account account;
	public BookListLoader shelf;
	public BooklistCallback loadCallback;
	public ArrayList<Book> books;
	private android.support.v7.view.ActionMode actionMode;

	private void initShelf() {
		// The listener receives this activity; the cached shelf loads during onCreate, before any
		// resume.
		shelf = new BookListLoader(this, account.username, new BooklistDataListener(this));
		shelf.loadFromCache();
	}

	/**
	 * The beacon flag takes precedence over a book action. Action codes match those
	 * BookDownloadService puts in its notifications. 0 opens the book. 1 stops the service, whose
	 * onDestroy resets pending books, clears all notifications and removes the partial download. 2
	 * removes a finished download and 3 opens the store page. Any other code does nothing.
	 */
	private void handleIntentAction() {
		Bundle extras = getIntent().getExtras();
		boolean startBeacon = false;
		BookStatus bookStatus = null;
		if(extras != null) {
			startBeacon = extras.getBoolean("BEACON_TAG_STATE");
			bookStatus = new Gson().fromJson(extras.getString("TAG_BOOK"), BookStatus.class);
		}
		if (startBeacon) {
			openBeacon();
		} else if (bookStatus != null) {
			BookActionController actions = new BookActionController(this, account, null, null);
			switch (bookStatus.status) {
			case 0: {
				actions.openBook(bookStatus.book, null);
				break;
			}
			case 1: {
				stopService(new Intent(this, BookDownloadService.class));
				((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
				try {
					actions.removeDownload(bookStatus.book, null, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(this, R.string.booklist_download_cancelled, Toast.LENGTH_SHORT).show();
				break;
			}
			case 2: {
				try {
					actions.removeDownload(bookStatus.book, null, true);
					((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(this, R.string.booklist_download_deleted, Toast.LENGTH_SHORT).show();
				break;
			}
			case 3:
				BookActionController.openStoreLink(this, bookStatus.book.id);
				break;
			default:
			}
		}
	}

	/**
	 * Without a camera only an alert shows; otherwise the scanner gets the account as JSON.
	 */
	final void openScanner(){
		if (!ScannerActivity.isCameraAvailable(this)) {
			DialogHelper.showAlert(this, getString(R.string.common_sorry), getString(R.string.common_notsupported));
		} else {
			Intent intent = new Intent(this, ScannerActivity.class);
			intent.putExtra("https://api.e-sentral.com/index.php/devlogin/login", new Gson().toJson(account));
			startActivity(intent);
		}
	}
	
	/**
	 * Same pattern as openScanner, gated on Bluetooth LE support.
	 */
	final void openBeacon(){
		if (!BeaconService.hasBluetoothLe(this)) {
			DialogHelper.showAlert(this, getString(R.string.common_sorry), getString(R.string.common_notsupported));
		} else {
			Intent intent = new Intent(this, BeaconActivity.class);
			intent.putExtra("https://api.e-sentral.com/index.php/devlogin/login", new Gson().toJson(account));
			startActivity(intent);
		}
	}
		
	@Override 
	public void setNavigationMenu(int menuId, android.support.design.widget.NavigationView.OnNavigationItemSelectedListener callback) {
		 // Ignores both arguments: the menu depends on the white-label flag, and items go to
		 // DrawerItemListener.
		 super.setNavigationMenu((getResources().getBoolean(R.bool.isWhiteLabel) ? R.menu.booklist_drawer_menu_whitelabel : R.menu.booklist_drawer_menu), new DrawerItemListener(this));
	}
	
	@Override 
	public void showCheckedFragment(Fragment fragment, int menuId) {
		 // Ignores both arguments and always shows the home fragment with the home item checked.
		 super.showCheckedFragment(new BooklistHomeFragment(), R.id.booklist_drawer_menu_home);
	}	
	
	@Override
	protected void setHeader(String name, String address, int logoResId, int coverResId, View.OnClickListener listener) {
		// Ignores the given values and uses the account's name, email and the default images. The
		// Facebook picture and cover load on separate threads only when a Facebook id is set.
		super.setHeader(account.displayName, account.email, R.drawable.booklist_drawer_profile, R.drawable.booklist_drawer_cover, new LogoutClickListener(this));
		if (account.facebookId != null) new Thread(new ProfilePictureLoader(this)).start();
		if (account.facebookId != null) new Thread(new CoverLoader(this)).start();
	}

	@Override
	public android.support.v7.view.ActionMode startSupportActionMode(android.support.v7.view.ActionMode.Callback aCallback) {
		// Keeps the mode so closeActionMode can end it later.
		actionMode = super.startSupportActionMode(aCallback);
		return actionMode;
	}

	public void openStore() {
		Intent link = new Intent(Intent.ACTION_VIEW);
		link.setData(Uri.parse(getString(R.string.store_link)));
		startActivity(link);
	}

	public void closeActionMode() {
		if (actionMode != null) {
			actionMode.finish();
			actionMode = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (getResources().getBoolean(R.bool.portrait_only)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		account = new Gson().fromJson(getIntent().getExtras().getString("https://api.e-sentral.com/index.php/devlogin/login"), Account.class);
		Account.setSignedIn(this, account.username);
		initShelf();
		super.onCreate(savedInstanceState);
		handleIntentAction();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (shelf != null) {
			// Runs on every resume, including the first one after onCreate.
			shelf.downloadBooks();
		}
	}
	
	/**
	 * Shows the logout popup anchored to the tapped view.
	 */
	public void popupLogout(View v) {
		PopupMenu popup = new PopupMenu(this, v);
		popup.getMenuInflater().inflate(R.menu.booklist_drawer_menu_logout, popup.getMenu());
		popup.setOnMenuItemClickListener(new LogoutMenuListener(this));
		popup.show();
	}

}
