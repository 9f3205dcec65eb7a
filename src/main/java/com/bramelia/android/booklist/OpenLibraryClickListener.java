/*
 * Handles the home screen's library button: replaces the current screen with a new library
 * fragment and checks the library drawer entry, the same action as the empty-recent placeholder.
 */
package com.bramelia.android.booklist;

import android.view.View;

import com.bramelia.android.R;

class OpenLibraryClickListener implements View.OnClickListener {
    final BooklistHomeFragment fragment;

    OpenLibraryClickListener(BooklistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.replaceCheckedFragment(new BooklistMyLibraryFragment(), R.id.booklist_drawer_menu_mylibrary);
    }
}
