package com.cyrorel.android.templates;

import com.bramelia.android.R;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

@SuppressWarnings({"unused", "UnusedParameters"})
public class ViewPagerFragment extends ToolbarFragment {

    /**
     * Method used to bind viewpager's data.
     * The view pager is set up only when an adapter is given.
     * For full control, override {@link ViewPagerFragment#onViewInflated(LayoutInflater, ViewGroup, Bundle)}
     *
     * @param empty_view TextView used to show an empty content message
     * @param progressBar progress bar of the view pager layout
     */
    protected void bindViewPager(PagerAdapter adapter, TextView empty_view, ProgressBar progressBar){
        // With a null adapter nothing is set up, and viewPager and tabLayout stay null.
        if(adapter!=null)setupViewPager(adapter);
    }

    /**
     * Applies the collapsing toolbar configuration when paddingTopPixels is not zero.
     **/
    @Override
    protected void setExpandedHeader(int paddingTopPixels, int backgroundImage, ViewGroup container) {
        // Zero padding skips collapsing setup and leaves collapsing unchanged.
        if(paddingTopPixels!=0) {
            configureCollapsingLayout(paddingTopPixels, backgroundImage);
        }
    }

    //region convenient methods
    /**
     * Used to set the toolbar title
     *
     * @param title The title to set the toolbar to
     */
    @Override
    public void setPageTitle(String title){
        // collapsing becomes true only in the private configureCollapsingLayout. Otherwise the
        // collapsing layout's own title is turned off so only the toolbar title is drawn.
        if(collapsing){
            TextView title_textview = (TextView) container.findViewById(ViewIds.fragment_base_textview_title);
            title_textview.setText(title);
            title_textview.setVisibility(View.VISIBLE);
        }else {
            CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) container.findViewById(ViewIds.fragment_base_layout_collapsing);
            collapsingLayout.setTitleEnabled(false);
            this.toolbar.setTitle(title);
        }
    }

    /**
     * Method used to link the tablayout with the viewPager.
     * If the tablayout and viewpager weren't linked manually, this method must be called to link the two.
     */
    public void linkTabsToPager(){
        // viewPager is null until setupViewPager runs, so call this only after an adapter has been
        // bound.
        if(tabLayout!=null && viewPager.getAdapter()!=null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    //endregion

    //region _internals_
    @Override protected void onViewInflated(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        TextView empty_view = (TextView) this.container.findViewById(ViewIds.fragment_viewpager_textview_empty);
        ProgressBar progress = (ProgressBar) this.container.findViewById(ViewIds.fragment_viewpager_progressbar);

        // Passes no adapter, so by default no pager or tabs are set up; subclasses override
        // bindViewPager to supply one.
        bindViewPager(null, empty_view, progress);
    }

    @Override protected int getContentLayout() {
        return R.layout.fragment_viewpager;
    }
    protected TabLayout tabLayout;
    public ViewPager viewPager;
    private void configureCollapsingLayout(int paddingTopPixels, int backgroundImage){
        // Read by setPageTitle and setupViewPager to pick the title view and the expanded tab
        // layout.
        collapsing = true;
        View appbar = this.container.findViewById(ViewIds.fragment_base_layout_appbar);
        ViewGroup.LayoutParams appbar_layoutparams = appbar.getLayoutParams();
        CollapsingToolbarLayout.LayoutParams toolbar_layoutparams =
                (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();

        CollapsingToolbarLayout collapsing_view =
                (CollapsingToolbarLayout) this.container.findViewById(ViewIds.fragment_base_layout_collapsing);
        AppBarLayout.LayoutParams collapsing_layoutparams =
                (AppBarLayout.LayoutParams) collapsing_view.getLayoutParams();
        collapsing_view.setTitleEnabled(false);

        // Toolbar height plus padding, e.g. 56 px + 200 px = 256 px. The toolbar's layout height
        // is read, as it is not measured yet.
        appbar_layoutparams.height = toolbar_layoutparams.height + paddingTopPixels;
        collapsing_layoutparams.setScrollFlags(11);
        toolbar_layoutparams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF);
        // Edited params take effect only once set back on each view.
        appbar.setLayoutParams(appbar_layoutparams);
        collapsing_view.setLayoutParams(collapsing_layoutparams);
        this.toolbar.setLayoutParams(toolbar_layoutparams);
        this.container.findViewById(ViewIds.fragment_base_overlay_toolbar).setVisibility(View.VISIBLE);

        ImageView background_imageview = (ImageView) this.container.findViewById(ViewIds.fragment_base_imageview_toolbar);
        // Any exception while loading backgroundImage is ignored, and the image is then not made
        // visible.
        try {
            background_imageview.setImageResource(backgroundImage);
            background_imageview.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    private void setupViewPager(PagerAdapter viewpager_adapter) {
        viewPager = (ViewPager) container.findViewById(ViewIds.fragment_viewpager_viewpager);
        viewPager.setAdapter(viewpager_adapter);
        // Tabs are only shown when a toolbar exists
        if(toolbar!=null) {
            // Only the chosen tab layout is made visible, and the choice depends on collapsing
            // already being set.
            tabLayout = (collapsing)?(TabLayout) container.findViewById(ViewIds.fragment_base_tablayout_expanded):(TabLayout) container.findViewById(ViewIds.fragment_base_tablayout);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // The adapter was set just above, so the tabs are linked here.
            linkTabsToPager();
            tabLayout.setVisibility(View.VISIBLE);
        }
    }
    //endregion
}
