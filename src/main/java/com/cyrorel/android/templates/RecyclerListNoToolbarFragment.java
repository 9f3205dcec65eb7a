package com.cyrorel.android.templates;

/**
 * If this layout lacks the toolbar view, ToolbarFragment skips toolbar setup.
 */
public class RecyclerListNoToolbarFragment extends RecyclerListFragment {

    @Override
    protected int getContentLayout() {
        return LayoutIds.fragment_list_notoolbar;
    }
}
