package com.bramelia.android.reader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.bramelia.android.R;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseExpandableListAdapter {

    final TocDialogFragment owner;
    private Context context;
    private ArrayList<ChapterMarker> bookmarks;

    public BookmarkAdapter(TocDialogFragment owner, Context context2, ArrayList arrayList) {
        this.owner = owner;
        this.context = context2;
        this.bookmarks = arrayList;
    }

    @Override
    public Object getChild(int i, int i2) {
        return null;
    }

    @Override
    public long getChildId(int i, int i2) {
        return i2;
    }

    @Override
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return bookmarks.get(i);
    }

    @Override
    public int getGroupCount() {
        return bookmarks.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int index, boolean z, View view, ViewGroup viewGroup) {
        BookmarkHolder bookmarkHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.reader_fragment_toc_fragment_item, viewGroup, false);
            bookmarkHolder = new BookmarkHolder(this, view);
            view.setTag(bookmarkHolder);
        } else {
            bookmarkHolder = (BookmarkHolder) view.getTag();
        }
        bookmarkHolder.bind((ChapterMarker) getGroup(index));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
