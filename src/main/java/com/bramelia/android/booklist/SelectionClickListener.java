package com.bramelia.android.booklist;

import android.view.View;

/**
 * Selection-mode tap handler: it toggles the selection of the position captured at bind time and
 * rebinds that row.
 */
class SelectionClickListener implements View.OnClickListener {

    final BookListAdapter adapter;
    final int position;

    SelectionClickListener(BookListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelection(position, true);
    }
}
