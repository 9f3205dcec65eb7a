package com.cyrorel.android.templates;

import android.support.design.widget.an;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

class DrawerItemListener
      implements an {

    final DrawerActivity activity;
    final an listener;

    DrawerItemListener(DrawerActivity activity, an listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean a(MenuItem menuItem) {
        // The wrapped listener only sees items other than checkedItemId, so re-tapping the current
        // item just reaches the drawer call below.
        if (menuItem.getItemId() != ((DrawerActivity) activity).checkedItemId)
            listener.a(menuItem);

        if (menuItem.isChecked())// already checked
            ((DrawerActivity) activity).checkedItemId = menuItem.getItemId();

        ((DrawerLayout) activity.findViewById(
              ViewIds.drawer_layout_root)).e(
              Gravity.START);
        return true;
    }
}
