/*
 * Adapts a list of saved bookmarks for an expandable list, showing each bookmark as a group row
 * with no children. Each group row inflates the shared table-of-contents item layout once, caches
 * a BookmarkHolder in the view's tag for reuse, and has the holder fill the row from the
 * ChapterMarker at that position.
 */
package com.bramelia.android.reader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.bramelia.android.R;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseExpandableListAdapter {

    /**
     * Holders reach the open book through this fragment when they work out page labels.
     */
    final TocDialogFragment owner;
    private Context context;
    /**
     * Kept as given, so changes to the caller's list show up on the next redraw.
     */
    private ArrayList<ChapterMarker> bookmarks;

    public BookmarkAdapter(TocDialogFragment owner, Context context, ArrayList bookmarks) {
        this.owner = owner;
        this.context = context;
        this.bookmarks = bookmarks;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Bookmarks have no children, so this and getChildrenCount are never asked for real data.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bookmarks.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return bookmarks.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        BookmarkHolder bookmarkHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.reader_fragment_toc_fragment_item, viewGroup, false);
            bookmarkHolder = new BookmarkHolder(this, view);
            view.setTag(bookmarkHolder);
        } else {
            // A recycled row already carries the holder set when it was first inflated.
            bookmarkHolder = (BookmarkHolder) view.getTag();
        }
        bookmarkHolder.bind((ChapterMarker) getGroup(groupPosition));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
