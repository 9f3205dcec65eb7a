package com.bramelia.android.common;

/**
 * Told when ImmersiveHelper's system bars are shown (true) or hidden (false).
 */
public interface OnVisibilityChangeListener
{
    void onVisibilityChange(boolean visible);
}
