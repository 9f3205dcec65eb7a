/*
 * Fragment version of ToolbarActivity. onCreateView inflates the getContentLayout layout into the
 * container field without attaching it, and ties a found toolbar to the host's drawer toggle. It
 * then applies header, menu and FAB defaults, runs the onViewInflated hook and returns the root.
 * Every later lookup goes through container, so the public methods need onCreateView to have run
 * with a non-zero layout. collapsing, set by configureCollapsingLayout, picks the title target and
 * which FAB is kept or returned.
 */
package com.cyrorel.android.templates;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ToolbarFragment extends Fragment {

    //    ---------------------------------------------- Attributes ---------------------------------------------------
    public ViewGroup container;
    /**
     * Null when the layout lacks fragment_base_toolbar; toolbar setup is then skipped.
     */
    public Toolbar toolbar;
    protected boolean collapsing = false;

    //    ---------------------------------------------- Override methods ---------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = null;

        // Layout 0 leaves rootView null, which the fragment manager treats as a fragment with no
        // view. Otherwise the parent is used only for layout params, with attach false, because
        // the fragment manager adds the returned view itself.
        if (getContentLayout() != 0) {// if there is layout of content
            // inflate content layout
            this.container = (ViewGroup) inflater.inflate(getContentLayout(), container, false);

            toolbar = (Toolbar) this.container.findViewById(ViewIds.fragment_base_toolbar);// get toolbar
            // The cast fails when the host is not a DrawerActivity; the exception is printed and
            // the rest of the toolbar setup still runs.
            if (toolbar != null) {// check error
                // set theme floating toolbar
                try {
                    ((DrawerActivity) getActivity()).setupDrawerToggle(toolbar);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // set toolbar style
                setExpandedHeader(0, 0, (ViewGroup) this.container.findViewById(ViewIds.fragment_base_layout_extra));
                this.container.findViewById(ViewIds.fragment_base_layout_appbar).setVisibility(View.VISIBLE);
                // setMenu(0, null) does nothing in this class, nor does the header call given
                // height 0; the header call must come before setFabAction because collapsing picks
                // the button.
                setMenu(0, null);
            }

            // set fab style
            setFabAction(0, null);

            // setup view's attributes
            onViewInflated(inflater, container, savedInstanceState);
            // onViewInflated received the parent view as container, so lookups there should go
            // through this.container, which is what is returned.
            rootView = this.container;
        }

        return rootView;
    }

    //    ---------------------------------------------- Utils --------------------------------------------------------
    private void configureCollapsingLayout(int heightHeader, int header_imageview_drawable) {
        // Set before any lookup, so it stays true even if one below throws.
        collapsing = true;

        final View appBarLayout = container.findViewById(ViewIds.fragment_base_layout_appbar);
        final ViewGroup.LayoutParams appbarParams = appBarLayout.getLayoutParams();
        final CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar
              .getLayoutParams();
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) container
              .findViewById(ViewIds.fragment_base_layout_collapsing);
        final AppBarLayout.LayoutParams collapsingParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout
              .getLayoutParams();

        // The title is enabled for setPageTitle. The app bar height below is the toolbar height
        // plus heightHeader in pixels, e.g. 168 + 400 = 568, which needs a fixed toolbar height.
        collapsingToolbarLayout.setTitleEnabled(true);
        // set heights
        appbarParams.height = toolbarParams.height + heightHeader;
        collapsingParams.setScrollFlags(13);// scroll flags
        // change toolbar's appearance
        toolbarParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);

        appBarLayout.setLayoutParams(appbarParams);
        collapsingToolbarLayout.setLayoutParams(collapsingParams);
        toolbar.setLayoutParams(toolbarParams);

        // Shown outside the try, so a missing overlay view throws from here, while a missing image
        // view below is only swallowed.
        container.findViewById(ViewIds.fragment_base_overlay_toolbar).setVisibility(View.VISIBLE);

        ImageView imageView = (ImageView) container.findViewById(
              ViewIds.fragment_base_imageview_toolbar);
        try {
            imageView.setImageResource(header_imageview_drawable);
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    //    ---------------------------------------------- Public api ---------------------------------------------------
    protected int getContentLayout() {
        return 0;
    }

    protected void setExpandedHeader(int heightHeader, int header_imageview_drawable,
                                     ViewGroup subheader_container) {
        if (heightHeader != 0)
            configureCollapsingLayout(heightHeader, header_imageview_drawable);
    }

    protected void setMenu(int menuId, Toolbar.OnMenuItemClickListener menuClickListener) {
        inflateMenu(menuId, menuClickListener);
    }

    protected void setFabAction(int drawable, final View.OnClickListener fabClickListener) {
        configureFab(drawable, fabClickListener);
    }

    protected void onViewInflated(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {

    }

    //    ---------------------------------------------- Public methods -----------------------------------------------
    public void setPageTitle(String title) {
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) container
              .findViewById(ViewIds.fragment_base_layout_collapsing);
        // Needs container and, when collapsing, the collapsing layout.
        if (collapsing)
            collapsingToolbarLayout.setTitle(title);
        else
            toolbar.setTitle(title);
    }

    public FloatingActionButton getFloatingButton() {
        // Returns null after configureFab has removed the chosen button, as the drawable-0 default
        // in onCreateView does when both buttons exist.
        return collapsing
              ? (FloatingActionButton) container.findViewById(
              ViewIds.floating_action_button_top)
              : (FloatingActionButton) container.findViewById(
                    ViewIds.floating_action_button_bottom);
    }

    public void inflateMenu(int menuId, Toolbar.OnMenuItemClickListener menuClickListener) {
        // Menu id 0 is a no-op; otherwise the listener replaces any earlier one.
        if (menuId != 0) {
            toolbar.inflateMenu(menuId);
            toolbar.setOnMenuItemClickListener(menuClickListener);
        }
    }

    //    ---------------------------------------------- Protected methods --------------------------------------------
    protected void configureFab(int drawable, final View.OnClickListener fabClickListener) {
        FloatingActionButton top = (FloatingActionButton) container.findViewById(
              ViewIds.floating_action_button_top);
        FloatingActionButton bottom = (FloatingActionButton) container.findViewById(
              ViewIds.floating_action_button_bottom);

        // Once either button has been removed, a later call finds it null and returns here, so the
        // default call in onCreateView fixes which buttons remain.
        if (top == null || bottom == null)
            return;

        // Drawable 0 removes both buttons from the inflated root.
        if (drawable == 0) {
            container.removeView(bottom);
            container.removeView(top);
            return;
        }

        // A collapsing header keeps the top button; otherwise the bottom one is kept.
        if (collapsing) {
            top.setImageResource(drawable);
            top.setOnClickListener(fabClickListener);
            container.removeView(bottom);
        } else {
            bottom.setImageResource(drawable);
            bottom.setOnClickListener(fabClickListener);
            container.removeView(top);
        }
    }
}
