package com.bramelia.android.common;

import android.app.Activity;
import android.view.View;

/**
 * Hides and shows the system bars through the anchor view and reports each change to the
 * listener, which shows or hides the screen's own toolbars to match. The status bar is always
 * hidden; flags with bit 4 set (such as 6) hide the navigation bar too.
 */
public class ImmersiveHelper implements View.OnSystemUiVisibilityChangeListener
{
    final View anchorView;
    final int showFlags;
    final int hideFlags;
    OnVisibilityChangeListener listener;
    boolean visible = true;

    public ImmersiveHelper(Activity activity, View anchorView, int flags) {
        this.anchorView = anchorView;
        // The layout flags stay set in both states, so the content keeps its size while the bars
        // come and go.
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int barFlags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        if ((flags & 4) != 0) {
            layoutFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            barFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        showFlags = layoutFlags;
        hideFlags = layoutFlags | barFlags;
    }

    public void setup() {
        anchorView.setOnSystemUiVisibilityChangeListener(this);
    }

    public void hide() {
        anchorView.setSystemUiVisibility(hideFlags);
    }

    void show() {
        anchorView.setSystemUiVisibility(showFlags);
    }

    public void toggle() {
        if (visible) {
            hide();
        } else {
            show();
        }
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The system reports every change, including bars brought back by a swipe from the edge.
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        visible = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
        if (listener != null) {
            listener.onVisibilityChange(visible);
        }
    }
}
