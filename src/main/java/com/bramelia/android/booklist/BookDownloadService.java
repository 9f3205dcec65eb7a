/*
 * Downloads books in the background for a signed-in account and reports each stage in three ways:
 * a per-book status in PreferenceStore, a notification and a broadcast. onStartCommand runs on the
 * main thread for each start request. It records the book in pendingIds, sets status 1 and shows a
 * queued notification. The IntentService then hands the same intent to onHandleIntent on its
 * worker thread, one intent after another. There the API supplies a URL and key, the file is
 * streamed, unzipped in place, and ends in onDownloadComplete or showError. The account and the
 * cancelled and finished flags are shared across threads, and onDestroy uses them to reset pending
 * books when a download is cut off.
 */
package com.bramelia.android.booklist;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;

import com.bramelia.android.BaseApplication;
import com.bramelia.android.R;
import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.HttpRequestTask;
import com.bramelia.android.common.HttpResult;
import com.bramelia.android.common.ImageUtils;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.login.Account;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookDownloadService extends IntentService {

	/**
	 * Reads back the status that sendStatus stores. It passes the book id and key in the same
	 * order sendStatus does, so aPrefKey must be the value sendStatus received as id, which is the
	 * username everywhere in this class.
	 */
	public static int getSetting (Context aContext, String aPrefKey, String aBookId) {
		/*
		 * book not downloaded							=	0
		 * Book Downloading...							=	1
		 * Book is fully downloaded						=	2
		 */
		return PreferenceStore.getInt(aContext, aBookId, aPrefKey);
	}
	
	/**
	 * Assigned by every buildNotification call. onStartCommand and onHandleIntent notify through
	 * it right after building, so buildNotification must run before any other use.
	 */
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	/**
	 * Taken from the start intent in onStartCommand and read later on the worker thread, so it
	 * holds whichever account arrived last.
	 */
	private Account account;
	/**
	 * The book onHandleIntent is processing. onStartCommand parses into a local of the same name,
	 * so queued requests do not replace it.
	 */
	private Book  book;
	/**
	 * File deleted on error or cancel; downloadFile points it at the output path.
	 */
	private File targetFile;
	/**
	 * Ids are added in onStartCommand on the main thread and removed only by onDownloadComplete on
	 * the worker thread, so the list is shared across threads.
	 */
	private List<String> pendingIds = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * updateProgress posts only when more than three seconds have passed since this time. Because
	 * it starts at construction, no progress shows during the service's first three seconds.
	 */
	private long lastProgressTime = System.currentTimeMillis();
	/**
	 * Written on the main thread by onDestroy and read by the worker's copy loop, so volatile
	 * makes the change visible there. finished marks that the current book reached completion or
	 * error.
	 */
	private volatile boolean cancelled = false;
	private volatile boolean finished = false;
	
	public BookDownloadService() {
		super("Book_Download_Service");
	}

	/**
	 * Builds the launcher intent that reopens the app with a BookStatus. It carries the book and
	 * an action code: 0 open or retry, 1 cancel, 2 remove, 3 store page, as BooklistActivity
	 * handles them. The request code appends the action to the id string instead of adding: id
	 * "42" and action 3 give "423", so 423. Each book and action pair stays a distinct
	 * PendingIntent, so FLAG_UPDATE_CURRENT cannot overwrite another action's extras.
	 */
	private PendingIntent createActionIntent(Book aBook, int aAction) {
		Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// NEW_TASK with CLEAR_TASK clears the existing task, so a fresh activity is created and
		// its onCreate reads the extra.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		notificationIntent.putExtra("TAG_BOOK", new Gson().toJson(new BookStatus(aBook, aAction)));
		int requestCode = Integer.valueOf(aBook.id + aAction);
		return PendingIntent.getActivity( this, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Creates the base notification used at every stage. It shows the saved cover if one exists
	 * under the external data dir named by the book id, or else the default cover. The icon is
	 * scaled to the large-icon dimension less 10 pixels each way, with an indeterminate, ongoing
	 * bar. It also reassigns notificationManager, and tapping the notification sends action 0.
	 */
	private NotificationCompat.Builder buildNotification(Book aBook) {
		File f = new File(CommonUtils.getExternalDataDir(this), aBook.id);
		Bitmap bmpSrc = f.exists() ? BitmapFactory.decodeFile(f.getPath()) : BitmapFactory.decodeResource(getResources(), R.drawable.booklist_bookcover);
		Bitmap bmpOut = ImageUtils.scaleBitmap(bmpSrc, getResources().getDimension(R.dimen.booklist_notificationicon_large) - 10, getResources().getDimension(R.dimen.booklist_notificationicon_large) - 10);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
			    .setLargeIcon(bmpOut)
			    .setSmallIcon(android.R.drawable.stat_sys_download)
			    .setContentTitle(aBook.title)
				.setContentText(getString(R.string.common_downloading))
				.setProgress(0, 0, true).setOngoing(true).setAutoCancel(false);
		// setPriority is only applied from API 16 upward.
		if (Build.VERSION.SDK_INT >= 16) builder.setPriority(Notification.PRIORITY_MAX);
		builder.setContentIntent(createActionIntent(aBook, 0));

		return builder;
	}
	
	/**
	 * Asks the book API where to fetch the book. The response body is taken as the URL and the
	 * Book-Key header as the key. With no URL it posts an error toast and shows the error
	 * notification; otherwise it downloads unless onDestroy has already set cancelled.
	 */
	private void startDownload() {
		String url = null;
		String key = null;
    	HttpResult pair = HttpRequestTask.fetch("https://api.bookstore.example/index.php/api/getbookb", new Uri.Builder().appendQueryParameter("api_signature", "abcdefghijklmnopqrstuvwxyz0123456789")
    			.appendQueryParameter("username", account.label)
    			.appendQueryParameter("book_id", book.id)
    			.appendQueryParameter("login_key", account.address).build().getEncodedQuery(), "Book-Key");
    	// A null result leaves url null, which sends control to the error branch below.
    	if (pair != null) {
    		try {
    			url = pair.content;
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		try {
    			key = pair.header;
    		}catch(Exception ce){
    			ce.printStackTrace();
    		}
    	}
    	
    	if (url != null) {
			if (!cancelled) downloadBook(url, key);
		} else {
    		// The error toast is posted to the looper of a new HandlerThread, not run on this
    		// worker thread.
    		HandlerThread handlerThread = new ServiceThread(this,"book_id");
    		handlerThread.start();
    		Handler handler = new Handler(handlerThread.getLooper());
    		handler.post(new ErrorToastRunnable(this));
    		showError(getString(R.string.common_error_msg));
    	}
	}
	
	
	/**
	 * Calls that arrive within 3000 ms of the last post are dropped, so the bar can lag behind the
	 * real count by up to three seconds.
	 */
	private void updateProgress(int downloaded, int fileLength) {		
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastProgressTime > 3000) {
			notificationBuilder.setProgress(fileLength, downloaded, false);
			notificationManager.notify(Integer.valueOf(book.id), notificationBuilder.build());
			lastProgressTime = currentTime;
		}
	}
	
	/**
	 * Stores aStatus under the pair (aBookId, id); see getSetting for the meaning of each value.
	 */
	public static void sendStatus (Context aContext, int aStatus,String id, String aBookId) {
		PreferenceStore.putInt(aContext, aStatus, aBookId, id);
	}
	
	/**
	 * Ends the current book with an error. Status returns to 0, the partial file is removed, and
	 * the notification offers retry (0), store page (3) and cancel (1). The old notification is
	 * cancelled first and the new one is shown only when not cancelled. A download stopped by
	 * onDestroy therefore leaves no notification behind. finished is set so onDestroy does not
	 * treat this book as interrupted.
	 */
	private void showError(String aError) {
		finished = true;
		sendStatus(this, 0, account.username, book.id);
		notificationBuilder = buildNotification(book);
		notificationBuilder.setContentText(getString(R.string.booklist_download_unable)).setSubText(aError)
		.setSmallIcon(android.R.drawable.stat_notify_error).setProgress(0, 0, false).setOngoing(false)
		.addAction(android.R.drawable.stat_sys_download, getString(R.string.common_retry), createActionIntent(book, 0))
		.addAction(R.drawable.ic_info, getString(R.string.common_about), createActionIntent(book, 3))
		.addAction(R.drawable.ic_delete_white_24dp, getString(R.string.common_cancel), createActionIntent(book, 1))
		.setAutoCancel(true);
		notificationManager.cancel(Integer.valueOf(book.id));
		if (!cancelled) notificationManager.notify(Integer.valueOf(book.id), notificationBuilder.build());
		try {
			targetFile.delete();
			CommonUtils.deleteRecursively(targetFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendBroadcastUpdate();
	}
	
	/**
	 * Parses the URL and hands it to downloadFile. A malformed URL, a false result or an exception
	 * each end in showError, and the first and last also post a toast.
	 */
	private void downloadBook(String aUrlString, String aBookKey) {
		URL url = null;
		try {
			url = new URL(aUrlString);
		} catch (Exception e) {
			e.printStackTrace();
			showError("Book is not found.");
			HandlerThread handlerThread = new DownloadHandlerThread(this,"book_id");
			handlerThread.start();
			Handler handler = new Handler(handlerThread.getLooper());
			handler.post(new BookNotFoundToast(this));
			return;
		}
		
		try {
			// false covers both too little free space and a copy loop stopped by cancellation.
			boolean downloadSuccessful = downloadFile(url, book.file,(String) aBookKey);
			if(!downloadSuccessful) showError(getString(R.string.common_error_msg));
			else onDownloadComplete();
		} catch (Exception e) {
			showError(getString(R.string.common_error_msg));
			e.printStackTrace();
			HandlerThread handlerThread = new DownloadHandlerThread(this,"book_id");
			handlerThread.start();
			Handler handler = new Handler(handlerThread.getLooper());
			handler.post(new DownloadErrorToast(this));
		}
	}
	
	/**
	 * Streams aUrl to aOut in 8 KB chunks, then unzips the archive to a sibling path ending in
	 * "temp" and renames the result over aOut. It returns true only after that and after saving
	 * aBookKey. It returns false when free space is short or when cancelled stops the loop.
	 * IOExceptions from opening or reading propagate to downloadBook.
	 */
	private boolean downloadFile(URL aUrl, File aOut ,String aBookKey) throws IOException {
		targetFile = aOut;
		// mkdirs creates aOut and its parents as directories; the deletes below remove aOut itself
		// and leave the parent folders for the new file.
		targetFile.mkdirs();

		try {
			CommonUtils.deleteRecursively(targetFile);
			targetFile.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		URLConnection conn = aUrl.openConnection();
		// getContentLength gives -1 when the server sends no length, and any free space then
		// passes the check below.
		int fileLength = conn.getContentLength();
		if (getFreeSpace() < fileLength) {
			targetFile.delete();
			HandlerThread handlerThread = new ServiceHandlerThread(this,"book_id");
			handlerThread.start();
			Handler handler = new Handler(handlerThread.getLooper());
			handler.post(new NoSpaceToast(this));
			return false;
		}

		InputStream input = new BufferedInputStream(conn.getInputStream(), 8192);
		FileOutputStream output = new FileOutputStream(targetFile);
		byte data[] = new byte[8192];
		long total = 0;
		// count starts at 0, so the first pass writes nothing and only performs the first read.
		int count = 0;

		try {
			// read() returns -1 once the whole stream has been written
			while (!cancelled) {
				if(count == -1){
					output.flush();
					output.close();
					// The path as written: a File that came through Gson resolves it against the
					// working directory otherwise, which on a JVM host is not the root.
					File f = CommonUtils.unzip(targetFile.getPath(), targetFile.getPath() + "temp");
					targetFile.delete();
					f.renameTo(targetFile);
					// Saves the key under the book id, with username followed by id as the second
					// key; user "u1" and book "42" give "u142".
					PreferenceStore.putString(this, aBookKey, book.id, (account.username+book.id));
					return true;
				}
				output.write(data, 0, count);
				count = input.read(data, 0, 8192);
				total += count;
				// Progress is counted in kilobytes. For a 2,048,000-byte file the max is 2000.
				// After 1,024,000 bytes the value is 2000 * 1,024,000 / 2,048,000 = 1000.
				updateProgress(((int) (fileLength / 1024 * total / fileLength)), fileLength / 1024);
			}
			// Reached only when cancelled turns true in the middle of the copy.
			return false;
		} finally {
			input.close();
			output.close();
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private long getFreeSpace() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long bytesAvailable = 0;
		if (Build.VERSION.SDK_INT >= 18) {
			long bytesPerBlock = stat.getBlockSizeLong();
			long availableBlocks = stat.getAvailableBlocksLong();
			bytesAvailable = availableBlocks * bytesPerBlock;
		} else {
			long bytesPerBlock = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			bytesAvailable = availableBlocks * bytesPerBlock;
		}
		return bytesAvailable;
	}

	/**
	 * Completes the current book. It drops the first matching id from pendingIds, ignoring case,
	 * and sets status 2. The notification is replaced with read (0), store page (3) and remove (2)
	 * actions. It then logs an analytics event and broadcasts. The analytics send is wrapped so a
	 * failure there does not stop the broadcast.
	 */
	private void onDownloadComplete() {		
		finished = true;
		for (int i = 0; i < pendingIds.size(); i++) {
			if (pendingIds.get(i).equalsIgnoreCase(book.id)) {
				pendingIds.remove(i);
				break;
			}
		}
		sendStatus(this, 2, account.username, book.id);
		notificationBuilder = buildNotification(book);
		notificationBuilder.setContentText(getString(R.string.booklist_download_ready))
		.setSmallIcon(R.drawable.ic_download_done_notification).setProgress(0, 0, false).setOngoing(false)
		.addAction(R.drawable.ic_read, getString(R.string.common_read), createActionIntent(book, 0))
		.addAction(R.drawable.ic_info, getString(R.string.common_about), createActionIntent(book, 3))
		.addAction(R.drawable.ic_delete_white_24dp, getString(R.string.common_remove), createActionIntent(book, 2))
		.setAutoCancel(true);
		notificationManager.cancel(Integer.valueOf(book.id));
		notificationManager.notify(Integer.valueOf(book.id), notificationBuilder.build());
		try {
			((BaseApplication) getApplication()).getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory(getPackageName()).setAction("Downlaoded Book").setLabel(book.title).build());
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendBroadcastUpdate();
	}

	/**
	 * Runs from onDestroy when a download was cut off. Every id still in pendingIds goes back to
	 * status 0 and loses its notification, then one broadcast follows.
	 */
	private void cancelPendingDownloads() {
		finished = true;
		for (int i = 0; i < pendingIds.size(); i++) {
			sendStatus(this, 0, account.username, pendingIds.get(i));
			notificationManager.cancel(Integer.valueOf(pendingIds.get(i)));
			try {
				targetFile.delete();
				CommonUtils.deleteRecursively(targetFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		sendBroadcastUpdate();
	}

	/**
	 * Tells receivers registered for this action that a book status changed.
	 */
	private void sendBroadcastUpdate() {
		Intent intent = new Intent("com.bramelia.android.Book_Download_Service");
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// finished is false only between the start of onHandleIntent and completion or error.
		// Stopping in that window sets cancelled, which the copy loop and showError check.
		if (!finished) {
			cancelled = true;
			cancelPendingDownloads();
		}
	}

	/**
	 * Runs on the worker thread for each queued intent, in order. The flags are reset per book and
	 * the book is read from the same JSON extra onStartCommand used. The notification is rebuilt
	 * with read (no intent yet), store page and cancel actions before startDownload. Any exception
	 * is logged, and the next queued intent still runs.
	 */
	@Override
	protected void onHandleIntent(Intent aIntent) {
		try {
			cancelled = false;
			finished = false;
			book = new Gson().fromJson(aIntent.getExtras().getString(
					"TAG_BOOK"), Book.class);
			// An error before the download starts deletes this book's own file, not the last one's.
			targetFile = book.file;
			notificationBuilder = buildNotification(book);
			notificationBuilder.addAction(R.drawable.ic_read,
					getString(R.string.common_read), null);
			notificationBuilder.addAction(R.drawable.ic_info,
					getString(R.string.common_about), createActionIntent(book, 3));
			notificationBuilder.addAction(R.drawable.ic_delete_white_24dp,
					getString(R.string.common_cancel),
					createActionIntent(book, 1));
			notificationManager.notify(Integer.valueOf(book.id),
					notificationBuilder.build());
			startDownload();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the main thread for each start request, before the worker handles it. It stores the
	 * account, records the book as pending with status 1, broadcasts, and shows the queued
	 * notification. super.onStartCommand then queues the intent for onHandleIntent, and it is
	 * reached even when parsing fails.
	 */
	@Override
	public int onStartCommand(Intent aIntent, int aFlags, int aStartId) {
		try {
			Gson gson = new Gson();
			account = gson.fromJson(aIntent.getExtras().getString(
					"https://api.e-sentral.com/index.php/devlogin/login"), Account.class);
			Book book = gson.fromJson(aIntent.getExtras().getString(
					"TAG_BOOK"), Book.class);
			pendingIds.add(book.id);
			sendStatus(this, 1, account.username, book.id);
			sendBroadcastUpdate();
			NotificationCompat.Builder notificationBuilder = buildNotification(book);
			notificationBuilder.addAction(R.drawable.ic_read,
					getString(R.string.common_read), null);
			notificationBuilder.addAction(R.drawable.ic_info,
					getString(R.string.common_about), createActionIntent(book, 3));
			notificationBuilder.addAction(R.drawable.ic_delete_white_24dp,
					getString(R.string.common_cancel),
					createActionIntent(book, 1));
			notificationManager.notify(Integer.valueOf(book.id),
					notificationBuilder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(aIntent, aFlags, aStartId);
	}
}
