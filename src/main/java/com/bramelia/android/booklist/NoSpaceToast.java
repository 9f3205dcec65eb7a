package com.bramelia.android.booklist;

import android.widget.Toast;

/**
 * Runnable that shows a long not-enough-space toast using the download service's application
 * context.
 */
class NoSpaceToast implements Runnable {

    final BookDownloadService service;

    NoSpaceToast(BookDownloadService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service.getApplicationContext(), "Not enough space", Toast.LENGTH_LONG).show();
    }
}
