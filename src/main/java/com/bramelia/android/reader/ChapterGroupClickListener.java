/*
 * Handles a tap on a chapter row in the contents dialog: it casts the group item to a TocEntry,
 * opens that chapter in the reader activity, then closes the dialog.
 */
package com.bramelia.android.reader;

import android.view.View;
import android.widget.ExpandableListView;

class ChapterGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final TocFragment fragment;

    ChapterGroupClickListener(TocFragment tocFragment) {
        fragment = tocFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        TocEntry item = (TocEntry) parent.getExpandableListAdapter().getGroup(groupPosition);
        fragment.dialog.activity.openChapter(item);
        fragment.dialog.dismiss();
        // False keeps the list's default group behaviour, such as expanding.
        return false;
    }

}
