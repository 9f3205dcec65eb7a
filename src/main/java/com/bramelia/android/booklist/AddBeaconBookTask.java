/*
 * Borrows the book off the main thread by posting the controller's account label and address with
 * the book's id and beacon id. Then, on the main thread, it closes the progress dialog and either
 * opens the book through the controller or shows an error toast.
 */
package com.bramelia.android.booklist;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.bramelia.android.R;
import com.bramelia.android.common.HttpRequestTask;
import com.bramelia.android.common.HttpResult;

/**
 * Borrows a beacon book for the account, then opens it, which starts its download.
 */
class AddBeaconBookTask extends AsyncTask<String, Integer, String> {
    final BookActionController controller;
    final Book book;
    final ProgressDialog dialog;
    final ImageView view;

    AddBeaconBookTask(BookActionController controller, Book book, ProgressDialog dialog, ImageView view) {
        this.controller = controller;
        this.book = book;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    protected String doInBackground(String... params) {
        // fetch blocks, so it runs here in the background; null asks for no response header.
        HttpResult result = HttpRequestTask.fetch("https://api.ebookstore.example/index.php/beacon/borrow", new Uri.Builder()
                .appendQueryParameter("username", controller.account.label)
                .appendQueryParameter("book_id", book.id)
                .appendQueryParameter("login_key", controller.account.address)
                .appendQueryParameter("beacon_id", book.beaconId).build().getEncodedQuery(), null);
        // A failed request has no result, and the null that comes back is handled like any answer
        // other than "OK".
        return result == null ? null : result.content;
    }

    /**
     * AsyncTask skips this after the task is cancelled and calls onCancelled instead.
     */
    @Override
    protected void onPostExecute(String result) {
        // Closed first, so the dialog goes away on success and on failure alike.
        dialog.dismiss();
        // The server answers "OK" once the book is in the account's library.
        if ("OK".equals(result)) {
            controller.openBook(book, view);
        } else {
            Toast.makeText(controller.context, R.string.common_error_msg, Toast.LENGTH_LONG).show();
        }
    }
}
