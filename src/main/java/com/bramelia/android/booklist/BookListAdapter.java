/*
 * RecyclerView adapter that shows a list of books, optionally followed by an add-book footer cell,
 * and drives selection, drag reordering and a short cover animation. bindBookViewHolder fills each
 * cell and installs click listeners that call back into the adapter's fields (callbacks,
 * bookActionListener, selectedPositions). Setting callbacks turns on the footer and long-press
 * dragging. A drag that ends without moves starts selection mode, and one with moves reports the
 * new order through callbacks. startAnimation and replaceBooksAnimated set animating for one
 * second, and covers load in animated mode during that time.
 */
package com.bramelia.android.booklist;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramelia.android.R;
import com.bramelia.android.common.AutoScrollAdapter;
import com.bramelia.android.common.CoverImageView;
import com.bramelia.android.login.Account;

import java.util.ArrayList;

public class BookListAdapter extends AutoScrollAdapter {

    protected Context context;

    protected Account account;
    protected ArrayList<Book> books;
    protected BookItemListener bookActionListener;
    /**
     * When true, loadCover rewrites covers into remote image paths and the options button is
     * hidden.
     */
    protected boolean remoteCovers;

    /**
     * True exactly when callbacks is non-null; it adds one extra position after the last book.
     */
    private boolean showAddFooter;

    /**
     * Set by moveItem during a drag and cleared by onDragEnd, which uses it to tell a reorder from
     * a drag with no moves.
     */
    private boolean orderChanged;
    BookListCallbacks callbacks;

    /**
     * Starts at -1 until SelectionLongClickListener records a long-pressed position.
     */
    int longPressPosition = -1;

    private Handler handler = new Handler();
    private Runnable resetAnimationTask = new AnimationResetRunnable(this);
    /**
     * While true, loadCover asks for animated covers; AnimationResetRunnable clears it.
     */
    boolean animating;

    boolean inSelectionMode;
    /**
     * Holds only selected positions, as true entries; toggleSelection deletes entries rather than
     * storing false, so size() counts the selection.
     */
    SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public BookListAdapter(RecyclerView recyclerView, ArrayList<Book> books, Account account, BookItemListener bookActionListener) {
        super(recyclerView);
        context = recyclerView.getContext();
        this.account = account;
        this.books = books;
        this.bookActionListener = bookActionListener;
    }

    public BookListAdapter(RecyclerView recyclerView, ArrayList<Book> books, Account account, BookItemListener bookActionListener, boolean remoteCovers) {
        super(recyclerView);
        context = recyclerView.getContext();
        this.account = account;
        this.books = books;
        this.bookActionListener = bookActionListener;
        this.remoteCovers = remoteCovers;
    }

    // starts the selection action mode on the hosting activity
    private void startSelectionMode() {
        // The context must be an AppCompatActivity; any other context, or a failure starting the
        // mode, is only printed.
        try {
            ((android.support.v7.app.AppCompatActivity)context).startSupportActionMode(new SelectModeCallback(this));
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    
    protected int getDoneIconRes() {
        return R.drawable.ic_download_done;
    }

    @Override
    public int getPositionForId(long itemId) {
        // Id 0 marks the footer, so it and a null list map to position 0, as does an id not found
        // below.
        if(books == null || itemId == 0) {
            return 0;
        }
        // Linear scan over hash-based ids; if two ids collide, the first position wins.
        for(int i = 0; i < books.size(); i++) {
            if(itemId == getItemId(i)) {
                return i;
            }
        }
        return 0;
    }

    // used in onCreateViewHolder
    public BookViewHolder createBookViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.booklist_item, parent, false);
        // The adapter is passed twice: once as the owning BookListAdapter and once as the
        // AutoScrollAdapter the ItemHolder base takes.
        return new BookViewHolder(this, this, v);
    }

    public void toggleSelection(int position, boolean notify) {
        // A selected position is removed and any other is stored as true. With notify, only that
        // row rebinds, which refreshes its activated state.
        if(selectedPositions.get(position, false) == true) {
            selectedPositions.delete(position);
        }
        else {
            selectedPositions.put(position, true);
        }
        if(notify) {
            notifyItemChanged(position);
        }
    }
    
    // used in onBindViewHolder
    public void bindBookViewHolder(final BookViewHolder bookHolder, final int position) {
        if(books == null) {
            return;
        }
        // The position just past the last book is the footer when callbacks are set; for example,
        // 3 books put the footer at position 3.
        if(showAddFooter && position == books.size()) {
            if(bookHolder.bookLayout != null)
                bookHolder.bookLayout.setVisibility(View.GONE);
            if(bookHolder.addBookView != null) {
                bookHolder.addBookView.setVisibility(View.VISIBLE);
                // Clears activated so a recycled cell that showed a selected book does not keep
                // that state.
                bookHolder.itemContainer.setActivated(false);
                bookHolder.itemContainer.setOnClickListener(new AddBookViewClickListener(this, bookHolder));
            }
        }
        else {
            if(bookHolder.addBookView != null) {
                bookHolder.addBookView.setVisibility(View.GONE);
            }

            final Book book = books.get(position);
            if(bookHolder.bookLayout != null) {
                bookHolder.bookLayout.setVisibility(View.VISIBLE);
            }
            if(bookHolder.titleText != null) {
                bookHolder.titleText.setText(book.title);
            }
            if(bookHolder.authorText != null) {
                bookHolder.authorText.setText(book.author);
            }
            loadCover(bookHolder.cover, book, bookHolder.coverText);
            // 1: downloading, 2: downloaded, 0: not downloaded
            int setting = BookDownloadService.getSetting(context, account.username, book.id);
            if(setting == 1) {
                bookHolder.statusProgress.setVisibility(View.VISIBLE);
                bookHolder.statusIcon.setVisibility(View.GONE);
            }
            else if(setting == 2) {
                // beaconId is compared with the text "null"; books with any other value get the
                // beacon done icon, and the rest get getDoneIconRes, which subclasses can
                // override.
                if(!book.beaconId.equals("null")) {
                    bookHolder.statusIcon.setImageResource(R.drawable.ic_download_done_beacon);
                }
                else {
                    bookHolder.statusIcon.setImageResource(this.getDoneIconRes());
                }
                
                bookHolder.statusIcon.setVisibility(View.VISIBLE);
                bookHolder.statusProgress.setVisibility(View.GONE);
            }
            else if(setting == 0) {
                bookHolder.statusProgress.setVisibility(View.INVISIBLE);
                bookHolder.statusIcon.setVisibility(View.GONE);
            }

            // The row whose id matches the dragged item is hidden while the drag is in progress.
            if(getDragItemId() == getItemId(position)) {
                bookHolder.itemContainer.setVisibility(View.INVISIBLE);
            }
            else {
                bookHolder.itemContainer.setVisibility(View.VISIBLE);
            }
            bookHolder.itemContainer.postInvalidate();

            bookHolder.itemContainer.setActivated(selectedPositions.get(position, false));

            // In selection mode a tap toggles this position, and long-press and the options button
            // do nothing.
            if(inSelectionMode) {
                bookHolder.itemContainer.setOnLongClickListener(null);
                bookHolder.optionsButton.setOnClickListener(null);
                bookHolder.itemContainer.setOnClickListener(new SelectionClickListener(this, position));
            }
            else {
                bookHolder.itemContainer.setOnClickListener(new BookCoverClickListener(this, book, bookHolder));
                // Long-press dragging is attached only when callbacks are set, because onDragEnd
                // reports reorders through them.
                if(showAddFooter) {
                    bookHolder.itemContainer.setOnLongClickListener(new SelectionLongClickListener(this, position, bookHolder));
                }

                if(remoteCovers) {
                    // Hides the options button for remote covers; the listener below is still
                    // attached.
                    bookHolder.optionsButton.setVisibility(View.INVISIBLE);
                }

                bookHolder.optionsButton.setOnClickListener(new BookOptionsClickListener(this, book));
            }
        }
    }

    public void setCallbacks(BookListCallbacks callbacks) {
        this.callbacks = callbacks;
        // Non-null callbacks add the footer row and enable long-press drag, and null removes both.
        // No refresh is triggered here.
        showAddFooter = (callbacks != null);
    }

    // used in bindBookViewHolder method
    protected void loadCover(CoverImageView cover, Book book, TextView coverText) {
        String coverPrefix = "https://s3-ap-southeast-1.amazonaws.com/images.bookstore.example/";
        // Rewrites book.cover in place to the full remote path. Once it starts with the prefix it
        // is left alone, so rebinding does not stack it. For example, "abc" becomes prefix +
        // "abc-medium.jpg".
        if(remoteCovers && (book.cover == null || !book.cover.startsWith(coverPrefix))) {
            book.cover = coverPrefix + book.cover + "-medium.jpg";
        }
        cover.setBook(book, coverText, (animating ? CoverImageView.MODE_ANIMATED : CoverImageView.MODE_STATIC));
    }

    public void setBooks(ArrayList<Book> books) {
        // Keeps the given list itself, so later changes to it show after the next refresh.
        this.books = books;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean moveItem(int fromPosition, int toPosition) {
        orderChanged = true;
        // Moves into or out of the footer position are refused, so the footer stays last.
        if(showAddFooter && (toPosition == books.size() || fromPosition == books.size())) {
            return false;
        }
        // Remove-then-insert shifts the books in between; for example, moving 0 to 2 in [A,B,C]
        // gives [B,C,A].
        books.add(toPosition, books.remove(fromPosition));
        return true;
    }

    public void startAnimation() {
        this.animating = true;
        this.notifyDataSetChanged();
        // Cancelling any pending reset first means repeated calls run the one-second window from
        // the latest call.
        handler.removeCallbacks(resetAnimationTask);
        handler.postDelayed(resetAnimationTask, 1000);
    }

    public void replaceBooksAnimated(ArrayList<Book> books) {
        this.animating = true;
        // Same as startAnimation but swaps in the new list first.
        this.books = books;
        this.notifyDataSetChanged();
        handler.removeCallbacks(resetAnimationTask);
        handler.postDelayed(resetAnimationTask, 1000);
    }

    @Override
    public void onDragEnd() {
        // A drag with no moves opens selection mode; a drag with moves hands the reordered list to
        // callbacks.
        if(!orderChanged) {
            startSelectionMode();
        }
        else {
            callbacks.onBooksChanged(books);
        }
        // Reset for the next drag.
        orderChanged = false;
    }

    public void clearSelection() {
        // Leaves selection mode and redraws every row through startAnimation, so cells reinstall
        // their normal listeners.
        inSelectionMode = false;
        selectedPositions.clear();
        startAnimation();
    }

    public ArrayList<Book> getSelectedBooks() {
        ArrayList<Book> selectedBooks = new ArrayList<Book>();

        // SparseBooleanArray keeps keys in ascending order, so books come out in list order.
        for(int i = 0; i < selectedPositions.size(); i++) {
            selectedBooks.add(books.get(selectedPositions.keyAt(i)));
        }
        return selectedBooks;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer when callbacks are set; a null list shows nothing, footer
        // included.
        return (books != null ? books.size() + (showAddFooter ? 1 : 0) : 0);
    }

    @Override
    public long getItemId(int position) {
        // The footer id is 0. Book ids are the hash of the book's id, and getPositionForId and the
        // drag check compare against them.
        return (showAddFooter && position == books.size() ? 0: (books != null ? books.get(position).id.hashCode() : 0));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses BookViewHolder; viewType is not used.
        bindBookViewHolder((BookViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBookViewHolder(parent, viewType);
    }
}
