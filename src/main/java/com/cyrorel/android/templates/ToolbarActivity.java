/*
 * Base activity that inflates the layout returned by getContentLayout. When that layout holds the
 * toolbar id, onCreate gives the toolbar a back arrow that calls onBackPressed, applies header and
 * menu defaults and shows the app bar; it then applies FAB defaults. The collapsing flag is set
 * only by configureCollapsingLayout. It later chooses where titles go and which of the two FABs is
 * kept, so setExpandedHeader must run before setFabAction.
 */
package com.cyrorel.android.templates;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ToolbarActivity extends AppCompatActivity {

    /**
     * Becomes true once a non-zero header height is applied; nothing in this class sets it back to
     * false.
     */
    protected boolean collapsing = false;

    //    ---------------------------------------------- Attributes ---------------------------------------------------
    protected Toolbar toolbar;

    //    ---------------------------------------------- Override methods ---------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the base value 0, nothing is inflated and both the toolbar and FAB setup are
        // skipped.
        if (getContentLayout() != 0) {// if there is layout of content
            // inflate content layout
            setContentView(getContentLayout());

            toolbar = (Toolbar) findViewById(ViewIds.fragment_base_toolbar);// get toolbar
            if (toolbar != null) {// check error
                toolbar.setNavigationIcon(DrawableIds.ic_arrow_back_white_24dp);// set navigation icon
                toolbar.setNavigationOnClickListener(new BackClickListener(this));// set navigationListener

                // set toolbar style
                setExpandedHeader(0, 0, (ViewGroup) findViewById(ViewIds.fragment_base_layout_extra));
                // With zero arguments, setExpandedHeader above and setMenu here change nothing in
                // this class; the header call still comes before setFabAction, which reads
                // collapsing.
                setMenu(0, null);
                findViewById(ViewIds.fragment_base_layout_appbar).setVisibility(View.VISIBLE);
            }
            // set fab style
            setFabAction(0, null);
        }
    }

    //    ---------------------------------------------- Protected Api ------------------------------------------------
    protected int getContentLayout() {
        return 0;
    }

    //    ---------------------------------------------- Utils --------------------------------------------------------
    private void configureCollapsingLayout(int heightHeader, int header_imageview_drawable) {
        // Set before any lookup, so the flag stays true even if a cast or lookup below throws.
        collapsing = true;

        final View appBarLayout = findViewById(ViewIds.fragment_base_layout_appbar);
        final ViewGroup.LayoutParams appbarParams = appBarLayout.getLayoutParams();
        final CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar
              .getLayoutParams();
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(
              ViewIds.fragment_base_layout_collapsing);
        final AppBarLayout.LayoutParams collapsingParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout
              .getLayoutParams();

        // The title is enabled so that setPageTitle can use the collapsing layout. The app bar
        // height below is the toolbar height plus heightHeader in pixels: 168 + 400 gives 568.
        // This relies on the toolbar having a fixed height.
        collapsingToolbarLayout.setTitleEnabled(true);
        // set heights
        appbarParams.height = toolbarParams.height + heightHeader;
        collapsingParams.setScrollFlags(13);// scroll flags
        // change toolbar's appearance
        toolbarParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);

        // Reassigning each edited params object makes the view apply the new values.
        appBarLayout.setLayoutParams(appbarParams);
        collapsingToolbarLayout.setLayoutParams(collapsingParams);
        toolbar.setLayoutParams(toolbarParams);

        ImageView imageView = (ImageView) findViewById(
              ViewIds.fragment_base_imageview_toolbar);
        // A missing image view throws here; the exception is swallowed, and the overlay line after
        // it is skipped as well.
        try {
            imageView.setImageResource(header_imageview_drawable);
            imageView.setVisibility(View.VISIBLE);
            findViewById(ViewIds.fragment_base_overlay_toolbar).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private void configureFab(int drawable, final View.OnClickListener fabClickListener) {
        ViewGroup rootView = (ViewGroup) findViewById(ViewIds.fragment_base_layout_root);
        FloatingActionButton top = (FloatingActionButton) findViewById(
              ViewIds.floating_action_button_top);
        FloatingActionButton bottom = (FloatingActionButton) findViewById(
              ViewIds.floating_action_button_bottom);

        // Both buttons must be found. Once one has been removed below, later calls return here, so
        // only the first call with both present takes effect.
        if (top == null || bottom == null)
            return;

        // Drawable 0, as passed from onCreate, removes both buttons from the root layout.
        if (drawable == 0) {
            rootView.removeView(bottom);
            rootView.removeView(top);
            return;
        }

        // A collapsing header keeps the top button; otherwise the bottom one is kept.
        if (collapsing) {
            top.setImageResource(drawable);
            top.setOnClickListener(fabClickListener);
            rootView.removeView(bottom);
        } else {
            bottom.setImageResource(drawable);
            bottom.setOnClickListener(fabClickListener);
            rootView.removeView(top);
        }
    }
    //    ---------------------------------------------- Protected methods --------------------------------------------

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

    //    ---------------------------------------------- Public methods -----------------------------------------------
    public void setPageTitle(String title) {
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(
              ViewIds.fragment_base_layout_collapsing);
        // Needs the toolbar and, when collapsing, the collapsing layout, so call it after onCreate
        // on a layout that has them.
        if (collapsing)
            collapsingToolbarLayout.setTitle(title);
        else
            toolbar.setTitle(title);
    }

    public void inflateMenu(int menuId, Toolbar.OnMenuItemClickListener menuClickListener) {
        // Menu id 0 is a no-op; otherwise the menu is inflated into the toolbar and this listener
        // replaces any earlier one.
        if (menuId != 0) {
            toolbar.inflateMenu(menuId);
            toolbar.setOnMenuItemClickListener(menuClickListener);
        }
    }

    public void setPageSubtitle(String subtitle) {
        // Ignored once collapsing is set.
        if (!collapsing)
            toolbar.setSubtitle(subtitle);
    }
}
