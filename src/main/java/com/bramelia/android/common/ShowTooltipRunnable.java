package com.bramelia.android.common;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.bramelia.viewcenter.ViewCenter;

/**
 * Shows the popup with its top-left corner at the anchor's centre. The window keeps it on screen.
 */
class ShowTooltipRunnable implements Runnable
{
    final PopupWindow popup;
    final View anchor;

    ShowTooltipRunnable(PopupWindow popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        Point center = new ViewCenter(anchor).getCenter();
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, center.x, center.y);
    }
}
