package com.cyrorel.android.templates;

import com.bramelia.android.R;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

@SuppressWarnings({"unused", "UnusedParameters"})
public class ScrollFragment extends ToolbarFragment {

    /**
     * Inflates the layout defined by {@link ScrollFragment#getExtraLayoutId}, and adds it to the view {@link ViewIds#fragment_scroll_NestedScrollView}
     */
     @Override
     protected void onViewInflated(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
         NestedScrollView scrollView = (NestedScrollView) this.container.findViewById(ViewIds.fragment_scroll_NestedScrollView);
         // attachToRoot false lets addView do the attaching. A NestedScrollView accepts only one
         // direct child, so this must run once per container.
         scrollView.addView(inflater.inflate(getExtraLayoutId(), parent, false));
    }

    /**
     * @return The resource id of the layout inflated into the scroll container
     */
    protected int getExtraLayoutId(){
        // -1 is never a layout id, so subclasses must override this.
        return -1;
    }




    //region _internals_
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_scroll;
    }

    //endregion
}
