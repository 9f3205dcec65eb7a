package com.bramelia.android.common;

import android.graphics.Point;
import android.view.View;

/**
 * Drag shadow of a view, held at the given point of the view instead of its centre.
 */
public class PointDragShadowBuilder extends View.DragShadowBuilder
{
    final Point touchPoint;

    public PointDragShadowBuilder(View view, Point touchPoint) {
        super(view);
        this.touchPoint = touchPoint;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        super.onProvideShadowMetrics(outShadowSize, outShadowTouchPoint);
        outShadowTouchPoint.set(touchPoint.x, touchPoint.y);
    }
}
