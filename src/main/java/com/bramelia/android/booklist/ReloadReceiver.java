/*
 * BooklistFragment registers this receiver while it is resumed. Any broadcast it receives
 * refreshes the fragment's list, and the intent itself is not read.
 */
package com.bramelia.android.booklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final BooklistFragment fragment;

    ReloadReceiver(BooklistFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.refreshList();
    }
}
