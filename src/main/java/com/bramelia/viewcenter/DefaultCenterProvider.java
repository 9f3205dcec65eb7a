package com.bramelia.viewcenter;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Provides the center of the screen, for when there is no view to point at
 */
class DefaultCenterProvider implements CenterProvider {
    @Override public Point getCenter() {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Point(metrics.widthPixels / 2, metrics.heightPixels / 2);
    }
}
