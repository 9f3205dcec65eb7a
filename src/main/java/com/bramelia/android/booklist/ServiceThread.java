/*
 * HandlerThread that keeps a reference to the download service it was created for.
 */
package com.bramelia.android.booklist;

import android.os.HandlerThread;

class ServiceThread extends HandlerThread{
	final BookDownloadService service;
	ServiceThread(BookDownloadService aService , String name) {
		super(name);
		service = aService;
	}
}
