package com.bramelia.android.booklist;

import android.widget.Toast;

import com.bramelia.android.ResourceIds2;

/**
 * Runnable that shows the common error message as a long toast, using the download service's
 * application context and string resources.
 */
class DownloadErrorToast implements Runnable {
    
    final BookDownloadService service;
    
    DownloadErrorToast(BookDownloadService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service.getApplicationContext(), service.getString(ResourceIds2.common_error_msg), Toast.LENGTH_LONG).show();
    }
}
