/*
 * Holds the reader's display choices as integer codes and turns them into CSS values and colors.
 * alignCss and fontFamilyCss map known codes to CSS keywords and return null for any other code.
 * The hex and line-height helpers also return null for default values, so a caller can leave those
 * properties unset.
 */
package com.bramelia.android.reader;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.bramelia.android.ColorRes;

public class ReaderSettings
{
    public int theme;
    public int fontSize;
    public float lineSpacing;
    public int textAlign;
    public int fontFamily;

    /**
     * Parameters come in the order fontFamily, align, fontSize, theme, lineSpacing, not the field
     * order.
     */
    public ReaderSettings(int fontFamily, int align, int fontSize, int theme, float lineSpacing)
    {
        this.fontFamily = fontFamily;
        this.textAlign = align;
        this.fontSize = fontSize;
        this.theme = theme;
        this.lineSpacing = lineSpacing;
    }

    public String alignCss()
    {
        switch (textAlign)
        {
            case 1:
                return "justify";
            case 2:
                return "left";
            case 3:
                return "right";
            case 4:
                return "center";
        }

        return null;
    }

    public String textColorHex(Context context)
    {
        // Theme 0 gives null. Otherwise the ARGB int is printed in hex and the first two digits,
        // the alpha, are cut: 0xFF1A1A1A gives "ff1a1a1a", then "#1a1a1a". This needs a nonzero
        // top byte so all eight digits are present.
        return theme == 0 ? null : "#" + Integer.toHexString(textColor(context)).substring(2);
    }

    public String lineHeightCss()
    {
        // Values below 1 give null; otherwise the float is printed as is, e.g. 1.5f gives "1.5".
        return (lineSpacing < 1f) ? null : lineSpacing + "";
    }

    public String backgroundColorHex(Context context)
    {
        return theme == 0 ? null : "#" + Integer.toHexString(backgroundColor(context)).substring(2);
    }

    public String fontFamilyCss()
    {
        switch (fontFamily)
        {
            case 1:
                return "serif";
            case 2:
                return "sans-serif";
            case 3:
                return "monospace";
        }
        return null;
    }


    public int textColor(Context context)
    {
        int color;
        // Theme 1 gives white text, 2 sepia, and any other value black; backgroundColor pairs
        // these with black, light sepia and white.
        switch (theme)
        {
            case 1:
                color = ContextCompat.getColor(context, ColorRes.White);
                break;
            case 2:
                color = ContextCompat.getColor(context, ColorRes.Sepia);
                break;
            default:
                color = ContextCompat.getColor(context, ColorRes.Black);
                break;
        }

        return color;
    }

    public int backgroundColor(Context context)
    {
        int color;
        switch (theme)
        {
            case 1:
                color = ContextCompat.getColor(context, ColorRes.Black);
                break;
            case 2:
                color = ContextCompat.getColor(context, ColorRes.LightSepia);
                break;
            default:
                color = ContextCompat.getColor(context, ColorRes.White);
                break;
        }

        return color;
    }
}
