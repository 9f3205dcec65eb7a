/*
 * Wraps the caller's drawer item listener. A pick is forwarded only when its id differs from the
 * activity's checkedItemId, and checkable picks are recorded there. The drawer is then closed, and
 * true is returned so the item shows as selected.
 */
package com.cyrorel.android.templates;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

class DrawerItemListener
      implements NavigationView.OnNavigationItemSelectedListener {

    final DrawerActivity activity;
    final NavigationView.OnNavigationItemSelectedListener listener;

    DrawerItemListener(DrawerActivity activity, NavigationView.OnNavigationItemSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // checkedItemId starts at -1, so the first pick reaches the listener; the listener must be
        // non-null whenever a different item is picked.
        if (menuItem.getItemId() != activity.checkedItemId)
            listener.onNavigationItemSelected(menuItem);

        // Non-checkable items leave the recorded id alone, so choosing one never blocks a later
        // pick of another item.
        if (menuItem.isCheckable())
            activity.checkedItemId = menuItem.getItemId();

        ((DrawerLayout) activity.findViewById(
              ViewIds.drawer_layout_root)).closeDrawer(
              Gravity.START);
        return true;
    }
}
