/*
 * Activity whose content is the fragment_scroll layout; onCreate then inflates the layout from
 * getExtraLayoutId and adds it to that layout's NestedScrollView.
 */
package com.cyrorel.android.templates;

import com.bramelia.android.R;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;

@SuppressWarnings({"unused"})
public class ScrollActivity extends ToolbarActivity {


    /**
     * @return The resource id of the layout inflated into the scroll container
     */
    protected int getExtraLayoutId(){
        return -1;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_scroll;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NestedScrollView container = (NestedScrollView) findViewById(ViewIds.fragment_scroll_NestedScrollView);
        // Subclasses must override getExtraLayoutId, since -1 names no layout and inflating it
        // fails; with a null root, the inflated root's layout attributes are ignored.
        container.addView(getLayoutInflater().inflate(getExtraLayoutId(), null));
    }
}
