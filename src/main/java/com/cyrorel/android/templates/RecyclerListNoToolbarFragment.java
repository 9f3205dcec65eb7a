/*
 * Same list fragment, but it inflates fragment_list_notoolbar as its content layout.
 */
package com.cyrorel.android.templates;

import com.bramelia.android.R;

public class RecyclerListNoToolbarFragment extends RecyclerListFragment {

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list_notoolbar;
    }
}
