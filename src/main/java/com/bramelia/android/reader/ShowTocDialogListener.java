/*
 * Opens the contents dialog when clicked. It passes the clicked view to the dialog factory and
 * shows the dialog through the activity's support fragment manager.
 */
package com.bramelia.android.reader;

import android.view.View;

class ShowTocDialogListener implements View.OnClickListener {
    final ReaderActivity activity;

    ShowTocDialogListener(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void onClick(View v) {
        TocDialogFragment newFragment = TocDialogFragment.newInstance(v);
        newFragment.show(activity.getSupportFragmentManager(), "");
    }

}
