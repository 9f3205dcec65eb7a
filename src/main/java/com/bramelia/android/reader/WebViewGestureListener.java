/*
 * Gesture listener bound to one ReaderWebView. It overrides no callbacks, so every gesture keeps
 * the default handling of SimpleOnGestureListener.
 */
package com.bramelia.android.reader;

import android.view.GestureDetector;

public class WebViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ReaderWebView webView;

    public WebViewGestureListener(ReaderWebView readerWebView) {
        webView = readerWebView;
    }
}
