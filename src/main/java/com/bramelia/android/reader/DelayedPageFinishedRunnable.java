/*
 * Runs after a delay to forward a finished page load to the reader web view's own client, then
 * invalidates the view so it redraws.
 */
package com.bramelia.android.reader;

import android.webkit.WebView;

class DelayedPageFinishedRunnable implements Runnable {
    final ReaderWebViewClient client;
    final WebView view;
    final String url;

    DelayedPageFinishedRunnable(ReaderWebViewClient client, WebView view, String url){
        this.client = client;
        this.view = view;
        this.url = url;
    }

    public void run() {
        client.webView.webViewClient.onPageFinished(view, url);
        client.webView.invalidate();
    }
}
