/*
 * Routes the activity's touch navigation to one fragment's web view. A tap runs the image-click
 * script at that point, and next and previous turns scroll the web view by a page, returning the
 * web view's result.
 */
package com.bramelia.android.reader;

class WebViewNavigator implements TouchNavigator {
    final ReaderFragment fragment;

    WebViewNavigator(ReaderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTapAt(float x, float y) {
        fragment.webView.injectImageClickScript(x, y);
    }

    @Override
    public boolean tryGoNext(boolean fromGesture) {
        return fragment.webView.scrollNextPage(fromGesture);
    }

    @Override
    public boolean tryGoPrevious(boolean fromGesture) {
        return fragment.webView.scrollPreviousPage(fromGesture);
    }
}
