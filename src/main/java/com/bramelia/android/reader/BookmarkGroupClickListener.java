/*
 * Handles a tap on a bookmark row in the contents dialog.
 */
package com.bramelia.android.reader;

import android.view.View;
import android.widget.ExpandableListView;

class BookmarkGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final TocFragment fragment;

    BookmarkGroupClickListener(TocFragment tocFragment) {
        fragment = tocFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        // The group item is a stored ChapterMarker; its page index is converted to a display index
        // before the jump, and its saved progress is kept.
        ChapterMarker item = (ChapterMarker) parent.getExpandableListAdapter().getGroup(groupPosition);
        fragment.dialog.activity.jumpToPage(fragment.dialog.activity.toDisplayIndex(item.pageIndex), item.progress);
        fragment.dialog.dismiss();
        // Returning false keeps the list's default group handling after the dialog has been
        // dismissed.
        return false;
    }

}
