/*
 * Opens the store when the empty view of BooklistFragment's tab 0 is tapped.
 */
package com.bramelia.android.booklist;

import android.view.View;

class PurchasedEmptyClickListener implements View.OnClickListener {
    final BooklistFragment fragment;

    PurchasedEmptyClickListener(BooklistFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.activity.openStore();
    }
}
