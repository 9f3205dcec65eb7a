/*
 * Callbacks for a tap on a book row or on its cover, each given the book, the tapped view and the
 * adapter holding it.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public interface BookItemListener {
	
	public void onItemClick (Book aBook , View aView ,RecyclerView.Adapter<BookViewHolder> aAdapter);
	
	public void onCoverClick (Book aBook , ImageView aCover ,RecyclerView.Adapter<BookViewHolder> aAdapter);
}
