/*
 * Turns a tap on a table-of-contents child row into opening that entry through the activity of the
 * fragment's dialog.
 */
package com.bramelia.android.reader;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Chapter child tap: opens the entry, then closes the dialog.
 */
class ChapterChildClickListener implements ExpandableListView.OnChildClickListener {
    final TocFragment fragment;

    ChapterChildClickListener(TocFragment tocFragment) {
        fragment = tocFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        // Reads the child back from the list's own adapter by group and child position. The cast
        // throws if the child is not a TocEntry.
        TocEntry item = (TocEntry) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        fragment.dialog.activity.openChapter(item);
        fragment.dialog.dismiss();
        // True marks the click as handled.
        return true;
    }

}
