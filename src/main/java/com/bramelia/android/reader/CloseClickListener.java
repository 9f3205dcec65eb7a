/*
 * Closes the image reader screen by finishing its activity when the attached view is clicked.
 */
package com.bramelia.android.reader;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ReaderImageActivity activity;

    CloseClickListener(ReaderImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
