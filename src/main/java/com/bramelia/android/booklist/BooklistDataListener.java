package com.bramelia.android.booklist;

import java.util.ArrayList;

/**
 * Stores load results on the activity first, because the load callback may not be set yet when
 * they arrive.
 */
class BooklistDataListener implements BooklistCallback {
    
    final BooklistActivity activity;
    
    BooklistDataListener(BooklistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        
    }

    @Override
    public void onError(String status) {
        // An error still leaves a non-null list; an earlier list is kept, otherwise it is empty.
        if(activity.books == null) {
            activity.books = new ArrayList<>();
        }
        if(activity.loadCallback != null) {
            activity.loadCallback.onError(status);
        }
    }

    @Override
    public void onLoaded(ArrayList<Book> books) {
        activity.books = books;
        if(activity.loadCallback != null) {
            activity.loadCallback.onLoaded(books);
        }
    }

    @Override
    public void onFinished() {
        
    }
}
