/*
 * Refreshes the home screen's recent grid on every broadcast it receives; the home fragment
 * registers it for its download action only while resumed.
 */
package com.bramelia.android.booklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {
    final  BooklistHomeFragment fragment;

    DownloadReceiver(BooklistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent){
        fragment.refreshRecent();
    }
}
