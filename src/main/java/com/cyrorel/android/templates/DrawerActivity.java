/*
 * Hosts a side navigation drawer next to a content area that shows one fragment at a time under
 * the tag "current_fragment". onCreate inflates the drawer layout and blanks the header.
 * initNavigation wraps the caller's item listener in DrawerItemListener, which reads and writes
 * checkedItemId along with the show and replace methods here. replaceFragment removes the tagged
 * fragment at once and posts a ShowFragmentTask that calls showFragment 350 ms later.
 * ToolbarFragment calls setupDrawerToggle with its own toolbar when it is hosted here.
 */
package com.cyrorel.android.templates;

import com.bramelia.android.R;
import com.bramelia.android.ResourceIds2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawerActivity
      extends AppCompatActivity {

    protected DrawerLayout drawerLayout;

    /**
     * Null until initNavigation runs; the check-marking methods use it inside try blocks, so an
     * earlier call leaves checkedItemId unchanged instead of throwing.
     */
    private NavigationView navigationView;
    /**
     * Id of the drawer item last checked, -1 until one is; DrawerItemListener skips the app
     * listener when this id is picked again.
     */
    int checkedItemId = -1;

    //    ---------------------------------------------- Override methods ---------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_activity);

        drawerLayout = (DrawerLayout) findViewById(
              ViewIds.drawer_layout_root);
        drawerLayout.setDrawerShadow(DrawableIds.drawer_shadow,
              Gravity.START);

        // Resets the header: empty name and email text, background removed, options button hidden,
        // and the image set from resource 0.
        setHeader(null, null, 0, 0, null);
        // Menu 0 makes setNavigationMenu do nothing, so the drawer has no items until a later call
        // passes a real menu.
        setNavigationMenu(0, null);

        // Checking the tag first keeps a fragment that the fragment manager restored after
        // recreation, rather than adding a second one.
        if (getSupportFragmentManager().findFragmentByTag("current_fragment") == null)
            showCheckedFragment(null, 0);// load current fragment
    }

    //    ---------------------------------------------- Public api ---------------------------------------------------
    public void setNavigationMenu(int menu, NavigationView.OnNavigationItemSelectedListener navigationListener) {
        if (menu != 0)
            initNavigation(menu, navigationListener);
    }

    public void setHeaderBackground(Drawable background) {
        // setBackground exists only from API 16 (Jelly Bean); older devices get the same result
        // through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            findViewById(ViewIds.drawer_header_layout_root).setBackground(background);
        else
            findViewById(ViewIds.drawer_header_layout_root).setBackgroundDrawable(background);
    }

    public void setHeaderImage(Bitmap profile_pic) {
        ((ImageView) findViewById(ViewIds.drawer_header_imageview_profile)).setImageBitmap(profile_pic);
    }

    public void setupDrawerToggle(Toolbar toolbar) {
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(
              ViewIds.drawer_layout_root);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, ResourceIds2.navigation_drawer_open, ResourceIds2.navigation_drawer_close);
        // setDrawerListener holds a single listener, so each call replaces the toggle set by an
        // earlier call.
        drawerLayout.setDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is open right now.
        toggle.syncState();
    }

    public void setHeaderOptionsListener(View.OnClickListener optionListener) {
        ImageButton icon = (ImageButton) findViewById(ViewIds.drawer_header_imagebutton_options);
        // INVISIBLE rather than GONE keeps the button's space, so the header does not shift when
        // the listener is removed.
        if (optionListener == null)
            icon.setVisibility(View.INVISIBLE);
        else {
            icon.setVisibility(View.VISIBLE);
            icon.setOnClickListener(optionListener);
        }
    }

    public void setHeaderName(String name) {
        ((TextView) findViewById(ViewIds.drawer_header_textview_name)).setText(name);
    }

    public void setHeaderEmail(String email) {
        ((TextView) findViewById(ViewIds.drawer_header_textview_email)).setText(email);
    }

    public void setHeaderImageResource(int profile_drawable) {
        ((ImageView) findViewById(ViewIds.drawer_header_imageview_profile)).setImageResource(profile_drawable);
    }

    public void setHeaderBackgroundResource(int profileheader_drawable) {
        findViewById(ViewIds.drawer_header_layout_root).setBackgroundResource(profileheader_drawable);
    }

    public void initNavigation(int menu, NavigationView.OnNavigationItemSelectedListener navigationListener) {
        navigationView = (NavigationView) findViewById(
              ViewIds.drawer_layout_navigation);

        NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        if (navigationMenuView != null)
            navigationMenuView.setVerticalScrollBarEnabled(false);

        navigationView.inflateMenu(menu);
        // Wrapping the listener filters out a repeat pick of the checked item and closes the
        // drawer after every pick.
        navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this, navigationListener));
    }

    public void replaceFragment(final Fragment fragment) {
        // animate removal & addition
        Fragment current = getSupportFragmentManager().findFragmentByTag("current_fragment");
        if (current != null)
            getSupportFragmentManager().beginTransaction().setTransition(
                  FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).remove(current).commit();
        // ShowFragmentTask adds the new fragment 350 ms later, which gives the close transition
        // time to run; the Handler posts to the looper of the calling thread.
        new Handler().postDelayed(new ShowFragmentTask(this, fragment), 350);
    }

    public void replaceCheckedFragment(Fragment newFragment, int itemId) {
        replaceFragment(newFragment); // load fragment
        try {
            // findItem returns null for an id that is not in the menu, and navigationView is null
            // before initNavigation; either way the call throws here, the exception is swallowed,
            // and checkedItemId keeps its old value.
            navigationView.getMenu().findItem(itemId).setChecked(true);// check drawer item
            checkedItemId = itemId;
        } catch (Exception e) {// error
        }
    }

    /**
     * The tag "current_fragment" is what onCreate and replaceFragment search for, so all three
     * uses must stay the same string.
     */
    public void showFragment(Fragment newFragment) {
        // load fragment
        getSupportFragmentManager().beginTransaction().setTransition(
              FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(
              ViewIds.drawer_layout_content,
              newFragment, "current_fragment").commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(
              ViewIds.drawer_layout_root);
        // When drawer.isDrawerOpen(START) holds, back goes to drawer.closeDrawer(START) instead of
        // the default handling.
        if (drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawer(Gravity.START);
        else
            super.onBackPressed();
    }

    protected void showCheckedFragment(Fragment newFragment, int itemId) {
        // A null fragment does nothing: no transaction and no check mark. Unlike
        // replaceCheckedFragment, this shows the fragment with no delay.
        if (newFragment != null) {
            showFragment(newFragment);// load fragment
            try {
                navigationView.getMenu().findItem(itemId).setChecked(true);// check drawer item
                checkedItemId = itemId;
            } catch (Exception e) {// error
            }
        }
    }

    protected void setHeader(String name, String email, int profile_drawable,
                             int profileheaderDrawable, View.OnClickListener optionListener) {
        setHeaderName(name);
        setHeaderEmail(email);
        setHeaderImageResource(profile_drawable);
        setHeaderBackgroundResource(profileheaderDrawable);
        setHeaderOptionsListener(optionListener);
    }
}
