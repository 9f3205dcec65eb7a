package com.bramelia.android.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a title, with a message below it when there is one, in a popup at the centre of an anchor
 * view.
 */
public class TooltipHelper
{
    /**
     * The popup appears once the anchor is laid out, and closes on the first touch outside it or
     * on dismiss().
     */
    public static PopupWindow showTooltip(Activity activity, View anchor, String title, String message) {
        TextView text = new TextView(activity);
        text.setText(message == null ? title : title + "\n\n" + message);
        text.setTextColor(Color.WHITE);
        int padding = CommonUtils.dpToPx(activity, 16);
        text.setPadding(padding, padding, padding, padding);

        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches reach the popup only when it has a background.
        popup.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        popup.setOutsideTouchable(true);
        anchor.post(new ShowTooltipRunnable(popup, anchor));
        return popup;
    }
}
