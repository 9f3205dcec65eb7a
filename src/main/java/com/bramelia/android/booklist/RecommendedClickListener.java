/*
 * Opens the store through the activity when the home screen's recommended button is tapped.
 */
package com.bramelia.android.booklist;

import android.view.View;

class RecommendedClickListener implements View.OnClickListener {
    final BooklistHomeFragment fragment;

    RecommendedClickListener(BooklistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.openStore();
    }
}
