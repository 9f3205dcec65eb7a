/*
 * Runs HttpRequestTask against the StubServer rule in two ways. The asynchronous form hands the
 * response body, or null on failure, to a callback. The static fetch returns the content together
 * with one named response header.
 */
package com.bramelia.android.common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bramelia.android.StubServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * With api.server set, requests for the store's hosts reach the local stub server instead.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {

	@Rule
	public final StubServer server = new StubServer();

	private static final String LOGIN = "https://api.ebookstore.example/index.php/devlogin/login";
	private static final String QUERY = "username=reader1&password=secret1&device_id=x";

	@Test
	public void callbackGetsTheBodyOrNullOnFailure() throws Exception {
		// A successful login answers with JSON that echoes the username.
		assertTrue(post(LOGIN, QUERY).contains("\"username\":\"reader1\""));
		// The stub answers 404 for a path it doesn't serve.
		assertNull(post("https://api.ebookstore.example/index.php/nothing", QUERY));
	}

	@Test
	public void fetchReturnsTheRequestedHeader() throws Exception {
		// The login_key from the login response is needed for the book request. Passing null as
		// the header name asks fetch for the content only.
		String loginKey = new JSONObject(HttpRequestTask.fetch(LOGIN, QUERY, null).content).getString("login_key");
		HttpResult book = HttpRequestTask.fetch("https://api.bookstore.example/index.php/api/getbookb",
				"username=reader1&book_id=1001&login_key=" + loginKey, "Book-Key");
		// The content ends with the book's archive path, and the header field carries the value of
		// Book-Key.
		assertTrue(book.content.endsWith("/books/1001.zip"));
		assertNotNull(book.header);
	}

	private static String post(String url, String query) throws Exception {
		// A one-element array lets the lambda write a result, since a lambda can only capture
		// effectively final locals. The "not called" start value tells a callback that never ran
		// apart from one that received null.
		final String[] response = {"not called"};
		// get waits up to 10 seconds for the background work. The callback is posted to the main
		// looper, so idle() must drain that looper before response[0] changes.
		new HttpRequestTask(query, (body, requestUrl) -> response[0] = body).execute(url).get(10, TimeUnit.SECONDS);
		shadowOf(getMainLooper()).idle();
		return response[0];
	}
}
