/*
 * Adapts a table of contents to an expandable list with two levels, where top-level entries are
 * groups and their direct children are child rows. Group and child rows share one item layout and
 * a TocItemHolder cached in the view tag. The holder is told whether the row is expanded and
 * whether it is a child, so it can style the two levels differently. Deeper nesting below the
 * children is not shown.
 */
package com.bramelia.android.reader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.bramelia.android.R;

import java.util.ArrayList;

public class TocAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Kept as given; each entry's children list supplies its child rows.
     */
    private ArrayList<TocEntry> chapters;

    public TocAdapter(Context context, ArrayList<TocEntry> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.chapters.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        TocItemHolder tocItemHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.reader_fragment_toc_fragment_item, viewGroup, false);
            // The holder is created once per inflated view and reused through the tag when the
            // list recycles the row.
            tocItemHolder = new TocItemHolder(this, view);
            view.setTag(tocItemHolder);
        } else {
            tocItemHolder = (TocItemHolder) view.getTag();
        }
        // Child rows always pass false for expanded and true for being a child.
        tocItemHolder.bind((TocEntry) getChild(groupPosition, childPosition), false, true);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.chapters.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.chapters.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.chapters.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        TocItemHolder tocItemHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.reader_fragment_toc_fragment_item, viewGroup, false);
            tocItemHolder = new TocItemHolder(this, view);
            view.setTag(tocItemHolder);
        } else {
            tocItemHolder = (TocItemHolder) view.getTag();
        }
        // Group rows pass the list's expanded state and false for being a child.
        tocItemHolder.bind((TocEntry) getGroup(groupPosition), isExpanded, false);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
