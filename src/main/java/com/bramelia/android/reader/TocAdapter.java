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
    private ArrayList<TocEntry> chapters;

    public TocAdapter(Context context2, ArrayList<TocEntry> arrayList) {
        this.context = context2;
        this.chapters = arrayList;
    }

    @Override
    public Object getChild(int i, int i2) {
        return this.chapters.get(i).children.get(i2);
    }

    @Override
    public long getChildId(int i, int i2) {
        return i2;
    }

    @Override
    public View getChildView(int index, int index2, boolean z, View view, ViewGroup viewGroup) {
        TocItemHolder tocItemHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.reader_fragment_toc_fragment_item, viewGroup, false);
            tocItemHolder = new TocItemHolder(this, view);
            view.setTag(tocItemHolder);
        } else {
            tocItemHolder = (TocItemHolder) view.getTag();
        }
        tocItemHolder.bind((TocEntry) getChild(index, index2), false, true);
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        return this.chapters.get(i).children.size();
    }

    @Override
    public Object getGroup(int i) {
        return this.chapters.get(i);
    }

    @Override
    public int getGroupCount() {
        return this.chapters.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int index, boolean z, View view, ViewGroup viewGroup) {
        TocItemHolder tocItemHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.reader_fragment_toc_fragment_item, viewGroup, false);
            tocItemHolder = new TocItemHolder(this, view);
            view.setTag(tocItemHolder);
        } else {
            tocItemHolder = (TocItemHolder) view.getTag();
        }
        tocItemHolder.bind((TocEntry) getGroup(index), z, false);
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
