package com.bramelia.android.reader;

/**
 * Page scale and padding. The constructor takes top, bottom, left, right, not the field order.
 */
public class PageLayout
{
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    int paddingLeft;
    float scale;

    public PageLayout(float scale, int top, int bottom, int left, int right)
    {
        this.scale = scale;
        this.paddingTop = top;
        this.paddingBottom = bottom;
        this.paddingLeft = left;
        this.paddingRight = right;
    }
}
