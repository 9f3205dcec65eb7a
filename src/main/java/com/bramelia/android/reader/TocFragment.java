/*
 * One tab of the contents dialog, showing either the chapter list or the bookmark list in an
 * expandable list. The tab comes from the FRAGMENT_TAG_NUMBER argument, so arguments must be set
 * before the view is created. Tab 0 shows chapters and tab 1 shows bookmarks. Click listeners
 * reach the reader activity through the owning dialog.
 */
package com.bramelia.android.reader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.bramelia.android.R;
import com.bramelia.android.ResourceIds;

import java.util.ArrayList;

/**
 * Holds its owning dialog from construction; the ValidFragment lint warning about a non-default
 * constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class TocFragment extends Fragment {

    private int tabIndex;
    final TocDialogFragment dialog;

    public TocFragment(TocDialogFragment tocDialogFragment) {
        dialog = tocDialogFragment;
    }

    private void setupBookmarkList(ExpandableListView list) {
        ArrayList<ChapterMarker> bookmarks = dialog.activity.epubBook.getBookmarks(getActivity(),
                dialog.activity.session.username);
        BookmarkAdapter adapter = new BookmarkAdapter(dialog, getActivity(), bookmarks);
        list.setAdapter(adapter);
        list.setOnGroupClickListener(new BookmarkGroupClickListener(this));
    }

    private void setupChapterList(ExpandableListView list) {
        list.setAdapter(new TocAdapter(getActivity(), dialog.activity.epubBook.getTocEntries()));
        // Chapters handle both child and group clicks, while bookmarks get only a group listener.
        list.setOnChildClickListener(new ChapterChildClickListener(this));
        list.setOnGroupClickListener(new ChapterGroupClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.reader_fragment_toc_fragment, container, false);
        tabIndex = getArguments().getInt("FRAGMENT_TAG_NUMBER");
        ExpandableListView list = (ExpandableListView) rootView.findViewById(ResourceIds.reader_fragment_toc_fragment_listview);
        // Any other tab index leaves the list without an adapter.
        switch (tabIndex) {
        case 0:
            setupChapterList(list);
            break;
        case 1:
            setupBookmarkList(list);
            break;
        }
        return rootView;
    }
}
