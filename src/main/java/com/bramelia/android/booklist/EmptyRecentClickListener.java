/*
 * Tapping the empty-recent placeholder replaces the current screen with a new library fragment and
 * checks the library drawer item.
 */
package com.bramelia.android.booklist;

import android.view.View;

import com.bramelia.android.R;

class EmptyRecentClickListener implements View.OnClickListener {
    final BooklistHomeFragment fragment;

    EmptyRecentClickListener(BooklistHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(final View view) {
        fragment.activity.replaceCheckedFragment(new BooklistMyLibraryFragment(), R.id.booklist_drawer_menu_mylibrary);
    }
}
