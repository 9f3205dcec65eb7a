/*
 * Finishes the opening transition of the book. It makes the cover opaque, shrinks the loading
 * progress bar, schedules the controls to hide with a delay of 1000, slides the loading view out
 * to the left and marks the controls as shown.
 */
package com.bramelia.android.reader;

import com.bramelia.android.ResourceIds;
import com.bramelia.android.common.SlideAnimations;

class ShowUiRunnable implements Runnable {
    final ReaderActivity activity;

    ShowUiRunnable(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void run() {
        activity.coverView.setAlpha(1.0F);
        SlideAnimations.shrink(
                activity.findViewById(ResourceIds.reader_progressbar_loading),
                50);
        activity.scheduleHide(1000);
        SlideAnimations.slideOut(activity.loadingView,
                SlideAnimations.DIRECTION_LEFT, 200, true);
        activity.controlsShown = true;
        activity.setSupportProgressBarIndeterminateVisibility(false);
    }

}
