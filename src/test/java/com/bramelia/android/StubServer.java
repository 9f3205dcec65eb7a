package com.bramelia.android;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import bookstore.server.BookStoreServer;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.rules.ExternalResource;

/**
 * Runs the stub API server for a test with api.server pointing at it. Afterwards it lets the
 * app's AsyncTasks finish inside the test, so none reaches the next test's main looper.
 */
public class StubServer extends ExternalResource {

	private BookStoreServer server;

	@Override
	protected void before() {
		server = BookStoreServer.start(0);
		System.setProperty("api.server", server.baseUrl());
	}

	public String baseUrl() {
		return server.baseUrl();
	}

	/** A fresh server, which knows no session. */
	public void restart() {
		server.stop();
		before();
	}

	@Override
	protected void after() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		shadowOf(getMainLooper()).idle();
		System.clearProperty("api.server");
		server.stop();
	}
}
