/*
 * Holds three int constants named after drawables; two are assigned in the static initializer
 * instead of at their declaration.
 */
package com.cyrorel.android.templates;

public final class DrawableIds {

    public static final int drawer_shadow;
    public static final int ic_arrow_back_white_24dp;
    public static final int ic_arrow_drop_down_white_36dp = 2130903042;

    static {
        drawer_shadow = 2130903040;
        ic_arrow_back_white_24dp = 2130903041;
    }

}
