/*
 * Animates the top and bottom toolbars when control visibility changes. Showing slides both bars
 * back into place and schedules them to hide again with a delay of 6000. Hiding slides the top bar
 * up and the bottom bar down. All four animations take 200.
 */
package com.bramelia.android.reader;

import android.view.View;

import com.bramelia.android.common.OnVisibilityChangeListener;
import com.bramelia.android.common.SlideAnimations;

class ToolbarVisibilityListener implements OnVisibilityChangeListener {
    final ReaderActivity activity;
    final View topView;
    final View bottomView;

    ToolbarVisibilityListener(ReaderActivity readerActivity, View toolbarTop,
            View toolbarBottom) {
        activity = readerActivity;
        topView = toolbarTop;
        bottomView = toolbarBottom;
    }

    @Override
    public void onVisibilityChange(boolean visible) {
        if (visible) {
            SlideAnimations.resetPosition(topView,
                    SlideAnimations.DIRECTION_UP, 200);
            SlideAnimations.resetPosition(bottomView,
                    SlideAnimations.DIRECTION_DOWN, 200);
            activity.scheduleHide(6000);
        } else {
            SlideAnimations.slideOut(topView, SlideAnimations.DIRECTION_UP,
                    200, false);
            SlideAnimations.slideOut(bottomView,
                    SlideAnimations.DIRECTION_DOWN, 200, false);
        }
    }

}
