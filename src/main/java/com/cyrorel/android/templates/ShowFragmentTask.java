/*
 * Runnable that holds an activity and a fragment; run passes the fragment to showFragment, and
 * DrawerActivity.replaceFragment posts it with a 350 ms delay.
 */
package com.cyrorel.android.templates;

import android.support.v4.app.Fragment;

class ShowFragmentTask implements Runnable {

    final DrawerActivity activity;
    final Fragment fragment;

    ShowFragmentTask(DrawerActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        activity.showFragment(fragment);
    }
}
