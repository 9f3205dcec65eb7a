package com.bramelia.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame whose children are zoomed by pinching, between 1x and the maximum zoom, around the point
 * where the pinch began. A one-finger tap is still a click.
 */
public class ZoomableFrameLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener
{
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 1f;
    private float zoom = 1f;

    public ZoomableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // A second finger makes the gesture a pinch, so the click pending from the first finger
        // is cancelled.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(detector.getFocusX() - child.getLeft());
            child.setPivotY(detector.getFocusY() - child.getTop());
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        zoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), maxZoom));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(zoom);
            getChildAt(i).setScaleY(zoom);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
