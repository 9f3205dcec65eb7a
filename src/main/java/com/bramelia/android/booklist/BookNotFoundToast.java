/*
 * Runnable that shows a long not-found toast with the download service's application context, so
 * it can be posted to a main-thread handler.
 */
package com.bramelia.android.booklist;

import android.widget.Toast;

class BookNotFoundToast implements Runnable {
    
    final BookDownloadService service;
    
    BookNotFoundToast(BookDownloadService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service.getApplicationContext(), "Book is not found.", Toast.LENGTH_LONG).show();
    }
}
