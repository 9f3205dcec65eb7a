/*
 * Fragment counterpart of the list activity. ToolbarFragment inflates fragment_list and then calls
 * onViewInflated here, which finds the RecyclerView and binds a LinearLayoutManager with no
 * adapter. Each bind also marks the view as fixed size and sets a default item animator.
 * refreshList rebinds all items once an adapter exists.
 */
package com.cyrorel.android.templates;

import com.bramelia.android.R;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

public class RecyclerListFragment extends ToolbarFragment {

    //    ---------------------------------------------- Attributes ---------------------------------------------------
    protected RecyclerView recyclerView;

    //    ---------------------------------------------- Utils --------------------------------------------------------
    private void setAdapterAndLayout(RecyclerView.Adapter adapter,
                                     RecyclerView.LayoutManager layoutManager) {
        // Both settings are reapplied on every bindList call, whichever arguments are null; fixed
        // size tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (layoutManager != null)
            recyclerView.setLayoutManager(layoutManager);

        if (adapter != null)
            recyclerView.setAdapter(adapter);
    }

    //    ---------------------------------------------- Public api ---------------------------------------------------
    public void refreshList() {
        if (recyclerView != null && recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    protected void bindList(RecyclerView.Adapter adapter,
                            RecyclerView.LayoutManager layoutManager, TextView emptyTextview) {
        setAdapterAndLayout(adapter, layoutManager);
    }

    //    ---------------------------------------------- Override methods ---------------------------------------------
    @Override
    protected void onViewInflated(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Uses this.container, the inflated root kept by ToolbarFragment; the container parameter
        // is the parent view, which that root has not been attached to.
        recyclerView = (RecyclerView) this.container.findViewById(ViewIds.fragment_list_recyclerview);
        bindList(null, new LinearLayoutManager(getActivity()), (TextView) this.container.findViewById(ViewIds.fragment_list_textview_empty));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }
}
