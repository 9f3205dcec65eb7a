/*
 * Forwards a tap on the library's floating button to the fragment, which then opens the add-tab
 * dialog.
 */
package com.bramelia.android.booklist;

import android.view.View;

class AddTabClickListener implements View.OnClickListener {
    final BooklistMyLibraryFragment libraryFragment;

    AddTabClickListener(BooklistMyLibraryFragment fragment) {
        libraryFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        libraryFragment.showAddTabDialog();
    }
}
