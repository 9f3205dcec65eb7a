/*
 * Holds the views of one book-list cell, which shows either a book or the add-book footer. The
 * constructor looks up each child view by resource id once. BookListAdapter.bindBookViewHolder
 * then fills the views and shows or hides them for each position.
 */
package com.bramelia.android.booklist;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramelia.android.ResourceIds;
import com.bramelia.android.common.AutoScrollAdapter;
import com.bramelia.android.common.CoverImageView;
import com.bramelia.android.common.ItemHolder;
import com.bramelia.android.common.PointDragShadowBuilder;

public class BookViewHolder extends ItemHolder {

    final BookListAdapter adapter;

    public View itemContainer;
    public View bookLayout;
    public View addBookView;

    public CoverImageView cover;
    public TextView coverText;
    public TextView titleText;
    public TextView authorText;
    public View optionsButton;

    public ImageView statusIcon;
    public View statusProgress;

    /**
     * findViewById returns null for ids absent from the inflated layout, and the adapter
     * null-checks bookLayout, addBookView, titleText and authorText before using them.
     */
    public BookViewHolder(BookListAdapter adapter, AutoScrollAdapter autoScrollAdapter, View v) {
        super(autoScrollAdapter, v);
        this.adapter = adapter;
        itemContainer = v.findViewById(ResourceIds.booklist_item_container);
        bookLayout = v.findViewById(ResourceIds.booklist_item_layout_book);
        addBookView = v.findViewById(ResourceIds.booklist_item_searchview_addbook);
        cover = (CoverImageView) v.findViewById(ResourceIds.booklist_item_imageview_cover);
        coverText = (TextView) v.findViewById(ResourceIds.booklist_item_textView_cover);
        titleText = (TextView) v.findViewById(ResourceIds.booklist_item_textView_title);
        authorText = (TextView) v.findViewById(ResourceIds.booklist_item_textView_author);
        optionsButton = v.findViewById(ResourceIds.booklist_item_imageView_options);
        statusIcon = (ImageView) v.findViewById(ResourceIds.booklist_item_imageView_status);
        statusProgress = v.findViewById(ResourceIds.booklist_item_progressBar_status);
    }

    @Override
    public View.DragShadowBuilder createDragShadowBuilder(View view, Point point) {
        return new PointDragShadowBuilder(view, point);
    }
}
