/*
 * Computes a view's center in window coordinates from its position in the window plus half its
 * width and height.
 */
package com.bramelia.viewcenter;

import android.graphics.Point;
import android.view.View;

/**
 * Provides view center coordinates relative to window
 */
public class ViewCenter implements CenterProvider {
    private final View view;

    public ViewCenter(View view) {
        this.view = view;
    }

    @Override public Point getCenter() {
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        // Integer division truncates: at window x 100 with width 51, the center x is 100 + 25 =
        // 125.
        final int x = location[0] + (view.getWidth() / 2);
        final int y = location[1] + (view.getHeight() / 2);
        return new Point(x, y);
    }
}
