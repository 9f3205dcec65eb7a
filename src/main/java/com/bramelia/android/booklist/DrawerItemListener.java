package com.bramelia.android.booklist;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.bramelia.android.ResourceIds;
import com.bramelia.android.ResourceIds2;

/**
 * Navigation-drawer listener that maps the selected menu id to an action on BooklistActivity. It
 * swaps in the home or library fragment, opens the store, beacon or scanner screen, or opens a
 * guide, help or about page with an ACTION_VIEW intent.
 */
class DrawerItemListener implements android.support.design.widget.NavigationView.OnNavigationItemSelectedListener {

    final BooklistActivity activity;
    
    DrawerItemListener(BooklistActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        
        int id = item.getItemId();
        if(id == ResourceIds.booklist_drawer_menu_home) {
            activity.replaceFragment(new BooklistHomeFragment());
        }
        else if(id == ResourceIds.booklist_drawer_menu_mylibrary) {
            activity.replaceFragment(new BooklistMyLibraryFragment());
        }
        else if(id == ResourceIds.booklist_drawer_menu_store) {
            activity.openStore();
        }
        else if(id == ResourceIds.booklist_drawer_menu_beacon) {
            activity.openBeacon();
        }
        else if(id == ResourceIds.booklist_drawer_menu_scanner) {
            activity.openScanner();
        }
        else if(id == ResourceIds.booklist_drawer_menu_guide) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The guide address comes from a string resource; help and about use fixed addresses.
            i.setData(Uri.parse(activity.getString(ResourceIds2.guide)));
            activity.startActivity(i);
        }
        else if(id == ResourceIds.booklist_drawer_menu_help) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://support.bookstore.example"));
            activity.startActivity(i);
        }
        else if(id == ResourceIds.booklist_drawer_menu_about) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://www.vendor.example"));
            activity.startActivity(i);
        }
        // Returns true for every id, unknown ones included, so the navigation view marks the
        // tapped item as selected.
        return true;
    }
}
