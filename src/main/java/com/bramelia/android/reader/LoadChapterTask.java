/*
 * Prepares a chapter file off the main thread, then loads it into the reader web view. The
 * background step calls ReaderFileWriter.decryptChapter only when the view has a source url, and
 * returns an error message or null. The UI step shows the error as page text or, on success,
 * schedules ReloadFileRunnable on the main looper after the given delay in milliseconds.
 */
package com.bramelia.android.reader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

class LoadChapterTask extends AsyncTask<String, Void, String> {
    final ReaderWebView webView;
    final Context context;
    final File file;
    final int delay;

    LoadChapterTask(ReaderWebView webView, Context context, File file, int delay){
        this.webView = webView;
        this.context = context;
        this.file = file;
        this.delay = delay;
    }

    protected String extractBook(String... params) {
        String errorMessage = null;
        try {
            if (webView.url != null) {
                ReaderFileWriter.decryptChapter(context, file, webView.url, webView.label);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception with no message falls back to toString, so the error page never reads
            // "Error : null".
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        // A null result means success.
        return errorMessage;
    }

    protected void onExtracted(String errorMessage) {

        if (errorMessage != null) {
            //handle error
            webView.loadData("Error : " + errorMessage, "text/html", "utf-8");
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new ReloadFileRunnable(this), delay);
        }
    }

    protected String doInBackground(String... params) {
        return extractBook(params);
    }

    protected void onPostExecute(String msg) {
        onExtracted(msg);
    }
}
