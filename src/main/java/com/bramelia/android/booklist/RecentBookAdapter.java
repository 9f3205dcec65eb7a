/*
 * Variant of BookListAdapter for the recent-books strip. It uses its own row layout, the elevated
 * done icon and the recent cover mode, and shows six items at most.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramelia.android.R;
import com.bramelia.android.common.CoverImageView;
import com.bramelia.android.login.Account;

import java.util.ArrayList;

public class RecentBookAdapter extends BookListAdapter {
	public RecentBookAdapter(RecyclerView aView ,ArrayList<Book> aBooks, Account aAccount, BookItemListener aListener) {
		super(aView , aBooks, aAccount, aListener);
	}
	
	@Override
	protected int getDoneIconRes() {
		return R.drawable.ic_download_done_elevated;
	}
	
	@Override
	public BookViewHolder onCreateViewHolder(ViewGroup aParent, int aType) {
		// Inflated without attaching, since the RecyclerView adds the row itself.
		View view = LayoutInflater.from(aParent.getContext()).inflate(R.layout.booklist_item_recent, aParent, false);
		return new BookViewHolder(this, this, view);
	}
	
	@Override
	protected void loadCover (CoverImageView aCover ,Book aBook , TextView aText) {
		aCover.setBook(aBook, aText, CoverImageView.MODE_RECENT);
	}
	
	@Override
	public int getItemCount() {
		// Caps the count at six: 10 books show 6, while 4 books show 4.
		return books.size() < 6 ? books.size() : 6;
	}
}
