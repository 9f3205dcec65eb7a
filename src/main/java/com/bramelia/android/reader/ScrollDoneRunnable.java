/*
 * Ends a delayed load by hiding the fragment's loading view and fading out the activity's loading
 * overlay after the initial scroll.
 */
package com.bramelia.android.reader;

import android.view.View;

class ScrollDoneRunnable implements Runnable {
    final FragmentWebViewClient client;

    ScrollDoneRunnable(FragmentWebViewClient client){
        this.client = client;
    }

    public void run() {
        client.fragment.loadingView.setVisibility(View.GONE);
        client.fragment.activity.fadeOutLoading();
    }
}
