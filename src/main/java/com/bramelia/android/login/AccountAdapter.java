package com.bramelia.android.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Account suggestion adapter.
 */
public class AccountAdapter extends ArrayAdapter {

    private int layoutResId;

    /**
     * Construct an account adapter and save the layout ID to inflate.
     * @param context Application context.
     * @param layoutResourceId Layout to inflate.
     * @param accounts Array of accounts to bind.
     */
    public AccountAdapter(Context context, int layoutResourceId, ArrayList<Account> accounts) {
        super(context, layoutResourceId, accounts);
        this.layoutResId = layoutResourceId;

    }

    /**
     * Create or reuse a view holder, and inflate the layout if necessary.
     * @param position The position in the list of the current item.
     * @param convertView A view to reuse.
     * @param parent Parent object of the current view.
     * @return A view holder wrapped in the View.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        final AccountViewHolder viewHolder;
        if (convertView == null) {
            // inflate the layout
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(layoutResId, parent, false);
            // well set up the ViewHolder
            viewHolder = new AccountViewHolder(this, rowView);
            // store the holder with the view.
            rowView.setTag(viewHolder);
        }
        else
        {
            rowView = convertView;
            viewHolder = (AccountViewHolder) rowView.getTag();
        }
        viewHolder.bind(position);
        return rowView;
    }
}
