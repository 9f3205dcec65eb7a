/*
 * Validates a new custom tab name typed into the add-tab dialog, saves it, and moves the library
 * pager onto it. An empty name, or one equal to an existing tab ignoring case, gets a short
 * snackbar and nothing is saved. Otherwise the name is appended to the stored list, then the
 * adapter and tab strip are refreshed and the pager scrolls to the last page.
 */
package com.bramelia.android.booklist;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.widget.EditText;

import java.util.ArrayList;

import com.bramelia.android.R;

class AddTabDialogListener implements DialogInterface.OnClickListener {
    final BooklistMyLibraryFragment libraryFragment;
    final EditText input;
    AddTabDialogListener(BooklistMyLibraryFragment fragment, EditText editText) {
        this.libraryFragment = fragment;
        this.input = editText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        String tabName = input.getText().toString();
        if (tabName.length() < 1) {
            Snackbar.make(libraryFragment.getView(), R.string.booklist_mylibrary_addtab_failed_empty, Snackbar.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> tabNames = BooklistMyLibraryFragment.getTabNames(libraryFragment.activity);
        boolean exists = false;
        for (String str : tabNames) {
            // The comparison ignores case, so "fiction" is rejected when "Fiction" already exists.
            if (str.equalsIgnoreCase(tabName)) exists = true;
        }
        if (exists) {
            Snackbar.make(libraryFragment.getView(), R.string.booklist_mylibrary_addtab_failed_exist, Snackbar.LENGTH_SHORT).show();
            return;
        }
        tabNames.add(input.getText().toString());
        BooklistMyLibraryFragment.saveTabNames(libraryFragment.activity, tabNames);
        libraryFragment.pagerAdapter.notifyDataSetChanged();
        libraryFragment.linkTabsToPager();
        // The new name was appended to the end of the list, so the last page index points at the
        // new tab; the smooth-scroll flag is true.
        libraryFragment.viewPager.setCurrentItem(libraryFragment.pagerAdapter.getCount() - 1, true);
    }
}
