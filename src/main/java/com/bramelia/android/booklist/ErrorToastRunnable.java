/*
 * When run, shows the common error message as a long toast, using the given BookDownloadService's
 * application context.
 */
package com.bramelia.android.booklist;

import android.widget.Toast;

import com.bramelia.android.R;

class ErrorToastRunnable implements Runnable {
    final BookDownloadService service;

    ErrorToastRunnable(BookDownloadService service) {
        this.service = service;
    }

    public void run() {
        Toast.makeText(
                this.service.getApplicationContext(),
                this.service.getString(R.string.common_error_msg),
                Toast.LENGTH_LONG).show();
    }
}
