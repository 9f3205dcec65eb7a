/*
 * Handles edits to a custom list tab. BooklistFragment installs it only for tabs from 2 upward
 * when there is no filter and the order is custom. Removal first asks for confirmation, and
 * RemoveConfirmListener does the work. Adding opens the search dialog. Any other change to the
 * books is saved to the tab.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramelia.android.R;
import com.bramelia.android.common.DialogHelper;

import java.util.ArrayList;

class CustomListActionHandler implements BookListCallbacks {
    final BooklistFragment fragment;

    CustomListActionHandler(BooklistFragment fragment) {
        this.fragment = fragment;
    }

    public void onRemoveBooksClicked(android.support.v7.view.ActionMode actionMode, ArrayList<Book> books, ArrayList<Book> selectedBooks) {
        // The message puts the selected count between two string parts, for example msg1 + " 3 " +
        // msg2.
        android.support.v7.app.AlertDialog.Builder removeDialog = DialogHelper.createDialog(this.fragment.activity, this.fragment.activity.getString(R.string.booklist_mylibrary_custom_remove_title), this.fragment.activity.getString(R.string.booklist_mylibrary_custom_remove_msg1) + " " + selectedBooks.size() + " " + this.fragment.activity.getString(R.string.booklist_mylibrary_custom_remove_msg2));
        removeDialog.setPositiveButton(this.fragment.getString(R.string.common_yes), new RemoveConfirmListener(this, books, selectedBooks, actionMode));
        removeDialog.setNegativeButton(this.fragment.getString(R.string.common_cancel), null);
        removeDialog.show();
    }

    public void onAddBookClicked(View view, RecyclerView.Adapter adapter) {
        this.fragment.showSearchDialog(view);
    }

    public void onBooksChanged(ArrayList<Book> books) {
        BooklistMyLibraryFragment.saveTabBooks(this.fragment.activity, books, this.fragment.tabIndex);
        // Saving sort order 1 keeps the user's rearranged order as the one shown, which also keeps
        // editing enabled.
        BookListLoader.saveSortOrder(this.fragment.activity, this.fragment.activity.account.username, 1);
    }
}
