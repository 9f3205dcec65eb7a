/*
 * When the user confirms, removes the tab at the stored index. Its saved books are cleared first,
 * while the index still maps to the name. The name is then dropped and the list saved, and finally
 * the pager and tab strip are refreshed.
 */
package com.bramelia.android.booklist;

import android.content.DialogInterface;

import java.util.ArrayList;

class RemoveTabDialogListener implements DialogInterface.OnClickListener {
    final BooklistMyLibraryFragment libraryFragment;
    final int tabIndex;

    RemoveTabDialogListener(BooklistMyLibraryFragment fragment, int tabIndex) {
        this.libraryFragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ArrayList<String> tabs = BooklistMyLibraryFragment.getTabNames(libraryFragment.activity);
        BooklistMyLibraryFragment.clearTabBooks(libraryFragment.activity, tabIndex);
        tabs.remove(tabIndex);
        BooklistMyLibraryFragment.saveTabNames(libraryFragment.activity, tabs);

        libraryFragment.refreshTabs();
        libraryFragment.linkTabsToPager();
    }
}
