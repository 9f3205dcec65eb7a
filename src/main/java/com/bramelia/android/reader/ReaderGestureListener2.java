package com.bramelia.android.reader;

import android.view.GestureDetector;

public class ReaderGestureListener2 extends GestureDetector.SimpleOnGestureListener {
    final ReaderWebView webView;

    public ReaderGestureListener2(ReaderWebView readerWebView) {
        webView = readerWebView;
    }
}
