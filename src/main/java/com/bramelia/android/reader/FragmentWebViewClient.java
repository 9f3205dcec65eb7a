/*
 * Reacts to a chapter finishing loading in one reader page. It marks the page loaded, unlocks
 * pager swiping if the page is visible, and removes the loading indicators.
 */
package com.bramelia.android.reader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FragmentWebViewClient extends WebViewClient {
    final ReaderFragment fragment;

    FragmentWebViewClient(ReaderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.pageLoaded = true;//mark as loaded
        fragment.updateTouchState();
        if (fragment.getUserVisibleHint()) {
            // Only the visible page applies a pending page offset. The offset is then cleared so
            // no other page reuses it, and the loading overlay stays one more second while the
            // scroll settles.
            if(fragment.activity.pageOffset != 0){
                fragment.webView.scrollToProgress(fragment.activity.pageOffset);
                fragment.activity.pageOffset = 0;
                //delay hiding the loading view
                new Handler().postDelayed(new ScrollDoneRunnable(this), 1000);
            }
            else{
                fragment.activity.fadeOutLoading();
                fragment.loadingView.setVisibility(View.GONE);
            }
        } else {
            // An off-screen page hides only its own loading view and leaves the activity's overlay
            // alone.
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
