/*
 * Snackbar action that cancels the shelf download started by the home refresh item, reaching the
 * activity through the home menu listener's fragment.
 */
package com.bramelia.android.booklist;

import android.view.View;

class RefreshCancelListener implements View.OnClickListener {
    final HomeMenuItemListener listener;

    RefreshCancelListener(HomeMenuItemListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(final View view) {
        listener.fragment.activity.shelf.cancelDownload();
    }
}
