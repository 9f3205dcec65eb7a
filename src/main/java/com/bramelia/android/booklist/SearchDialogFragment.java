package com.bramelia.android.booklist;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bramelia.android.R;
import com.bramelia.android.common.CommonUtils;

/**
 * Search popup placed near the anchor view, used to add books to the current custom list.
 */
public class SearchDialogFragment extends DialogFragment {
    final BooklistFragment fragment;
    final View anchor;

    SearchDialogFragment(BooklistFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    /**
     * Used by the framework when it re-creates the dialog from saved state. Without its tab and
     * anchor the search has nothing to add to, so it closes.
     */
    public SearchDialogFragment() {
        this(null, null);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.fragment == null) dismiss();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, or the window throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        CommonUtils.positionDialogAtViewClamped(getDialog(), this.anchor, CommonUtils.dpToPx(this.fragment.activity, 100.0f));
        SearchView searchView = (SearchView) inflater.inflate(R.layout.booklist_mylibrary_customlist_searchview, container);
        // Suggestions are built from the activity's book list and the fragment's current list.
        SearchSuggestionsAdapter.attachAddSearch(getActivity(), searchView, this.fragment.activity.books, this.fragment.books, new SearchResultClickListener(this));
        return searchView;
    }

    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind to half strength; the value must be within 0 to 1.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }
}
