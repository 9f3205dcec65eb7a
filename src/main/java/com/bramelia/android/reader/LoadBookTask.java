/*
 * Opens the book off the main thread, then either builds the reader views or closes the activity.
 * The background step creates the EpubBook from the first parameter and clears cached files. It
 * reports failure only as a message string. The main-thread step treats a null result as success.
 */
package com.bramelia.android.reader;

import android.os.AsyncTask;
import android.widget.Toast;

class LoadBookTask extends AsyncTask<String, Void, String> {
    final ReaderActivity activity;

    LoadBookTask(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    protected String openBook(String[] params) {
        try {
            activity.epubBook = new EpubBook(params[0], activity.book);
            activity.deleteCachedFiles();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // Some exceptions carry no message, so the exception's own text is used instead, which
            // keeps a failure result non-null.
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    protected void showResult(String err) {
        if (err != null) {
            Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            activity.initViews();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return openBook(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }
}
