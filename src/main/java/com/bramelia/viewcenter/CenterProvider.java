package com.bramelia.viewcenter;

import android.graphics.Point;

/**
 * Provides coordinates for center of the view relative to window
 */
public interface CenterProvider {
    /**
     * @return center point
     */
    Point getCenter();

    /**
     * Interface fields are implicitly public, static and final, so this one instance is created
     * when the interface is initialized and shared by every caller.
     */
    CenterProvider DEFAULT = new DefaultCenterProvider();
}
