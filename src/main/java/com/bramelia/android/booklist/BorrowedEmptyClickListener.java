/*
 * Opens the store when the empty view of BooklistFragment's tab 1 is tapped.
 */
package com.bramelia.android.booklist;

import android.view.View;

class BorrowedEmptyClickListener implements View.OnClickListener {
    final BooklistFragment fragment;

    BorrowedEmptyClickListener(BooklistFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.activity.openStore();
    }
}
