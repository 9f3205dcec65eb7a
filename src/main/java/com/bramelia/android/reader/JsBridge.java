/*
 * Receives calls from page JavaScript through @JavascriptInterface methods, which arrive on a
 * WebView background thread. Link and page-finished events are posted to the main looper. Bookmark
 * text goes straight to pagesListener. showImage notifies pagesListener on the calling thread,
 * then casts the context to ReaderActivity to open the image on the UI thread.
 */
package com.bramelia.android.reader;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class JsBridge
{
    final ReaderWebView webView;

    public JsBridge(ReaderWebView webView)
    {
        this.webView = webView;
    }

    @JavascriptInterface
    public void bookmark(String value)
    {
        webView.pagesListener.saveBookmark(value);
    }

    @JavascriptInterface
    public void onLinkClick(String value)
    {
        new Handler(Looper.getMainLooper()).post(new LinkClickRunnable(this, value));
    }

    @JavascriptInterface
    public void onPageFinished()
    {
        new Handler(Looper.getMainLooper()).post(new ScriptPageFinishedRunnable(this));
    }

    @JavascriptInterface
    public void showImage(String value)
    {
        webView.pagesListener.onImageRequested();
        ((ReaderActivity) webView.getContext()).runOnUiThread(new ImageOpenRunnable(this, value));
    }
}
