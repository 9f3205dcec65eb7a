/*
 * Long-press handler that records the pressed position on the adapter and starts dragging the
 * cell. Returning true consumes the press, so no click follows.
 */
package com.bramelia.android.booklist;

import android.view.View;

class SelectionLongClickListener implements View.OnLongClickListener {

    final BookListAdapter adapter;
    final int position;
    final BookViewHolder holder;
    SelectionLongClickListener(BookListAdapter adapter, int position, BookViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.longPressPosition = position;
        holder.startDrag();
        return true;
    }
}
