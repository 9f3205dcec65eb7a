package com.bramelia.android.reader;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView lays nothing out; this one reports every chapter as some screens wide. */
@Implements(WebView.class)
public class PagedWebViewShadow extends ShadowWebView {
	static int screens = 3;

	@RealObject
	WebView real;

	@Implementation
	protected int computeHorizontalScrollRange() {
		return real.getMeasuredWidth() * screens;
	}
}
