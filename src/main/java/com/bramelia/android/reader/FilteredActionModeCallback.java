/*
 * Wraps another ActionMode.Callback for text selection, forwarding every callback to it and then
 * adjusting the outcome. When hideTitle is set, the mode's title is blanked after creation. On
 * each prepare, only items whose lowercased titles contain "share" or "search", or equal
 * "highlight" or "copy", stay visible; every call reports true.
 */
package com.bramelia.android.reader;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Locale;

public class FilteredActionModeCallback implements ActionMode.Callback
{
    public ActionMode.Callback delegate;
    private boolean hideTitle;

    public FilteredActionModeCallback(ActionMode.Callback delegate, boolean hideTitle)
    {
        this.delegate = delegate;
        this.hideTitle = hideTitle;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        delegate.onActionItemClicked(mode, item);
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        delegate.onCreateActionMode(mode, menu);
        // With hideTitle set, the title is cleared after the delegate runs, overriding anything it
        // set.
        if (hideTitle)
        {
            mode.setTitle("");
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
        delegate.onDestroyActionMode(mode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        delegate.onPrepareActionMode(mode, menu);
        for (int i = 0; i < menu.size(); i++)
        {
            // Titles are lowercased with Locale.ENGLISH so matching does not depend on the device
            // locale; e.g. "Web Search" stays visible while "Select all" is hidden.
            String string = menu.getItem(i).getTitle().toString().toLowerCase(Locale.ENGLISH);
            if (!string.contains("share") && !string.contains("search") && !string.equalsIgnoreCase("highlight") && !string.equalsIgnoreCase("copy"))
            {
                menu.getItem(i).setVisible(false);
            } else
            {
                menu.getItem(i).setVisible(true);
            }
        }
        return true;
    }
}
