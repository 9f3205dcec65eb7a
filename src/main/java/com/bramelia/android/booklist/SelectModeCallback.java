/*
 * Drives the contextual action bar for picking several books in a BookListAdapter. Preparing the
 * mode switches the adapter into selection mode with the long-pressed row selected. The delete
 * item forwards the selection to the adapter's callbacks, and ending the mode clears it.
 */
package com.bramelia.android.booklist;

import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import com.bramelia.android.R;

class SelectModeCallback implements android.support.v7.view.ActionMode.Callback {
	final BookListAdapter adapter;
	SelectModeCallback(BookListAdapter aAdapter) {
		adapter = aAdapter;
	}
	@Override
	public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
		adapter.clearSelection();
	}
	@Override
	public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.booklist_mylibrary_selectmode_menu, menu);
		return true;
	}
	@Override
	public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {
		if (item.getItemId() == R.id.booklist_mylibrary_selectmode_menu_delete) {
			// The whole list and the selected books are handed to onRemoveBooksClicked.
			adapter.callbacks.onRemoveBooksClicked(mode, adapter.books, adapter.getSelectedBooks());
		}
		// Every item click is reported as handled, though only delete acts.
		return true;
	}
	@Override
	public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
		mode.setTitle(adapter.context.getString(R.string.booklist_mylibrary_selectmode_title));
		adapter.inSelectionMode = true;
		// A fresh selection starts with only the long-pressed row; longPressPosition is then reset
		// to -1.
		adapter.selectedPositions = new SparseBooleanArray();
		adapter.toggleSelection(adapter.longPressPosition, false);
		adapter.longPressPosition = -1;
		adapter.startAnimation();
		return true;
	}
}
