package com.bramelia.android.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramelia.android.R;

public class AccountViewHolder {
    final AccountAdapter owner;
    private ImageView iconView;
    private TextView nameView;

    /**
     * Constructor to bind View to ViewHolder's properties.
     * @param owner Parent adapter object.
     * @param row View to bind.
     */
    AccountViewHolder(AccountAdapter owner, View row) {
        this.owner = owner;
        nameView = (TextView)row.findViewById(R.id.login_accounts_item_name);
        iconView = (ImageView)row.findViewById(R.id.login_accounts_item_imageView);
    }

    /**
     * Bind the ViewHolder to the View with particular data at certain position.
     * @param position The position of the object to retrieve data.
     */
    void bind(final int position) {
        Account acc = (Account) owner.getItem(position);
        nameView.setText(acc.displayName);
        if(acc.facebookId == null)
            iconView.setImageResource(R.drawable.ic_bramelia);
        else
            iconView.setImageResource(R.drawable.ic_facebook);
    }
}
