/*
 * Caches the three views of a contents row and fills them from a TocEntry. The row shows the
 * title, a one-based chapter number looked up from the entry's file name, and a hidden indicator.
 * The adapter's context is cast to ReaderActivity, so rows must be built inside the reader.
 */
package com.bramelia.android.reader;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TocItemHolder {
    final TocAdapter adapter;
    private TextView titleView;
    private TextView pageView;
    private ImageView indicatorView;

    public TocItemHolder(TocAdapter tocAdapter, View rowView) {
        adapter = tocAdapter;
        titleView = (TextView) rowView
                .findViewById(com.bramelia.android.ResourceIds.reader_fragment_toc_fragment_item_textView_title);
        pageView = (TextView) rowView
                .findViewById(com.bramelia.android.ResourceIds.reader_fragment_toc_fragment_item_textView_page);
        indicatorView = (ImageView) rowView
                .findViewById(com.bramelia.android.ResourceIds.reader_fragment_toc_fragment_item_imageView_indicator);
    }

    @SuppressLint("SetTextI18n")
    public void bind(TocEntry entry, boolean isExpanded, boolean isChild) {
        // Only child rows get the child indent on the left side. The other three padding sides
        // keep their current values.
        if (isChild) {
            titleView.setPadding(
                    (int) adapter.context.getResources().getDimension(com.bramelia.android.DimenIds.reader_dialogfragment_child_padding),
                    titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
        titleView.setText(entry.title);
        try {
            // The number is the chapter index for the entry's file name plus one, so index 4 shows
            // 5. If the cast or the lookup throws, the field is left blank.
            pageView.setText(""
                    + (((ReaderActivity) adapter.context).epubBook.chapterIndexForHref(entry.file.getName()) + 1));
        } catch (Exception e) {
            pageView.setText("");
            e.printStackTrace();
        }
        // The indicator is hidden for every row, whatever isExpanded holds.
        indicatorView.setVisibility(View.INVISIBLE);
    }

}
