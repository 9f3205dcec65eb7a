/*
 * Confirms a removal from a custom list. It removes the selected books from the items, saves the
 * result as the tab's books, closes the action mode and refreshes the fragment.
 */
package com.bramelia.android.booklist;

import android.content.DialogInterface;

import java.util.ArrayList;

class RemoveConfirmListener implements DialogInterface.OnClickListener {
    final CustomListActionHandler owner;
    final ArrayList items;
    final ArrayList selected;
    final android.support.v7.view.ActionMode actionMode;

    RemoveConfirmListener(CustomListActionHandler owner, ArrayList items, ArrayList selected, android.support.v7.view.ActionMode actionMode) {
        this.owner = owner;
        this.items = items;
        this.selected = selected;
        this.actionMode = actionMode;
    }

    public void onClick(DialogInterface dialog, int which) {
        // removeAll matches by the books' equals method and drops every matching entry, including
        // duplicates.
        this.items.removeAll(this.selected);
        BooklistMyLibraryFragment.saveTabBooks(this.owner.fragment.activity, this.items, this.owner.fragment.tabIndex);
        this.actionMode.finish();
        this.owner.fragment.refreshList();
    }
}
