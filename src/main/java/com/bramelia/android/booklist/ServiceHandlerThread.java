/*
 * Named HandlerThread that also keeps a reference to the download service that created it.
 */
package com.bramelia.android.booklist;

import android.os.HandlerThread;

class ServiceHandlerThread extends HandlerThread {
    
    final BookDownloadService service;
    
    ServiceHandlerThread(BookDownloadService service, String name) {
        super(name);
        this.service = service;
    }
}
