package com.bramelia.android.reader;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.bramelia.android.booklist.Book;
import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.HttpRequestTask;
import com.bramelia.android.common.HttpResult;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.login.Account;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

/**
 * Test side of a download: logs in on the stub server, fetches a book's zip and Book-Key, puts
 * them where the download puts them, and builds the intent BookActionController.openBook sends.
 */
final class ReaderBooks {
	static final String LOGIN = "https://api.ebookstore.example/index.php/devlogin/login";
	static final String GET_BOOK = "https://api.bookstore.example/index.php/api/getbookb";

	static Account login(String username, String password) throws Exception {
		HttpResult r = HttpRequestTask.fetch(LOGIN, "username=" + username + "&password=" + password + "&device_id=test", null);
		Method parse = Class.forName("com.bramelia.android.login.LoginHelper")
				.getDeclaredMethod("parseAccount", JSONObject.class, String.class, String.class);
		parse.setAccessible(true);
		return (Account) parse.invoke(null, new JSONObject(r.content), password, null);
	}

	/** The downloaded zip of a book, as the download fetches it. */
	static File fetchZip(Account account, String bookId, String[] keyOut) throws Exception {
		HttpResult r = HttpRequestTask.fetch(GET_BOOK, "username=" + account.label + "&book_id=" + bookId
				+ "&login_key=" + account.address, "Book-Key");
		if (keyOut != null) keyOut[0] = r.header;
		File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), bookId + ".zip");
		URL url = new URL(new URL(System.getProperty("api.server")), new URL(r.content).getFile());
		try (InputStream in = url.openStream(); FileOutputStream out = new FileOutputStream(zip)) {
			in.transferTo(out);
		}
		return zip;
	}

	/** Downloads and unzips a book where Book.file points, and stores its key as the download does. */
	static Book download(Account account, String bookId, String type) throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		String[] key = new String[1];
		File zip = fetchZip(account, bookId, key);
		Book book = new Book(bookId, "Book " + bookId, "Author", "Sub", "cover-" + bookId, "Stub Press",
				"isbn", type, "13", "synopsis", "null", "null",
				new File(CommonUtils.getExternalDataDir(ctx), CommonUtils.md5(account.username) + File.separator + bookId),
				new File(CommonUtils.getExternalDataDir(ctx), bookId));
		book.file.getParentFile().mkdirs();
		CommonUtils.unzip(zip.getAbsolutePath(), book.file.getAbsolutePath());
		PreferenceStore.putString(ctx, key[0], book.id, account.username + book.id);
		return book;
	}

	/** The intent BookActionController.openBook starts the reader with. */
	static Intent openIntent(Book book, Account account) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class);
		intent.putExtra(ReaderActivity.bookTagKey, new Gson().toJson(book));
		intent.putExtra(ReaderActivity.userTagKey, new Gson().toJson(account));
		return intent;
	}

	/** A plain (unencrypted) EPUB zip of one of the stub server's book folders, as a reader might open it from a file. */
	static File plainEpub(String folder) throws Exception {
		java.nio.file.Path root = java.nio.file.Paths.get(ReaderBooks.class.getResource("/epubs/" + folder + "/mimetype").toURI()).getParent();
		File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder + ".epub");
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(zip));
				java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root)) {
			for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) files.filter(java.nio.file.Files::isRegularFile)::iterator) {
				out.putNextEntry(new java.util.zip.ZipEntry(root.relativize(p).toString().replace('\\', '/')));
				out.write(java.nio.file.Files.readAllBytes(p));
				out.closeEntry();
			}
		}
		return zip;
	}

	/** Runs the main looper (and its clock) until the condition holds, or fails after about ten seconds. */
	static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
			if (done.getAsBoolean()) return;
			Thread.sleep(5);
		}
		throw new AssertionError("timed out");
	}
}
