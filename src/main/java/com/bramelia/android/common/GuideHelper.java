package com.bramelia.android.common;

import android.app.Activity;
import android.view.View;

/**
 * Shows a guide (a title and a message) pointing at a view. Callers decide that it shows only
 * once.
 */
public class GuideHelper
{
    public static void show(Activity activity, View anchor, String title, String message) {
        TooltipHelper.showTooltip(activity, anchor, title, message);
    }
}
