/*
 * ToolbarActivity subclass that supplies fragment_list as its layout. After the base setup, it
 * finds the RecyclerView and gives it a LinearLayoutManager with no adapter. An adapter is
 * attached through bindList, and refreshList rebinds all items once an adapter exists.
 */
package com.cyrorel.android.templates;

import com.bramelia.android.R;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RecyclerListActivity extends ToolbarActivity {

    //    ---------------------------------------------- Attributes ---------------------------------------------------
    public RecyclerView recyclerView;

    //    ---------------------------------------------- Utils --------------------------------------------------------
    private void setAdapterAndLayout(RecyclerView.Adapter adapter,
                                     RecyclerView.LayoutManager layoutManager) {
        // Null arguments leave the current layout manager or adapter in place, so a later
        // bindList(adapter, null, ...) keeps the manager set in onCreate.
        if (layoutManager != null)
            recyclerView.setLayoutManager(layoutManager);

        if (adapter != null)
            recyclerView.setAdapter(adapter);
    }

    //    ---------------------------------------------- Public api ---------------------------------------------------
    protected void bindList(RecyclerView.Adapter adapter,
                            RecyclerView.LayoutManager layoutManager,
                            TextView emptyTextview, ProgressBar progressBar) {
        setAdapterAndLayout(adapter, layoutManager);
    }

    public void refreshList() {
        // Does nothing before onCreate has found the view or before an adapter is bound.
        if (recyclerView != null && recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    //    ---------------------------------------------- Override methods ---------------------------------------------
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the layout named by getContentLayout, so the lookups below must
        // come after it or they return null.
        super.onCreate(savedInstanceState);

        recyclerView = (RecyclerView) findViewById(ViewIds.fragment_list_recyclerview);
        bindList(null, new LinearLayoutManager(this), (TextView) findViewById(ViewIds.fragment_list_textview_empty),
              (ProgressBar) findViewById(ViewIds.fragment_list_progressbar));
    }
}
