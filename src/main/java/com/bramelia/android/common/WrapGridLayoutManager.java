/*
 * Grid layout manager that measures itself to fit its items. Each item is measured with
 * UNSPECIFIED specs. Along the orientation, the first item of each span group adds its size, and
 * item 0 sets the cross size. An EXACTLY spec overrides the summed size.
 */
package com.bramelia.android.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapGridLayoutManager extends GridLayoutManager {

    /**
     * Reused buffer of width and height, each including margins.
     */
    private int [] childSize = new int[2];

	
	public WrapGridLayoutManager(Context context, int spanCount)
    {
		super(context, spanCount);
	}
	

	private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
			int heightSpec, int[] childDimensions)
    {
		View child = recycler.getViewForPosition(position);
		
        if (child != null)
        {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            
            // Padding counts as used space, so the child's spec has the padding taken off.
            int horizontal = getPaddingLeft() + getPaddingRight();
            int vertical = getPaddingTop() + getPaddingBottom();
            
            widthSpec = ViewGroup.getChildMeasureSpec(widthSpec, horizontal, lp.width);
            heightSpec = ViewGroup.getChildMeasureSpec(heightSpec, vertical, lp.height);
            
            child.measure(widthSpec, heightSpec);
            
            childDimensions[0] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            childDimensions[1] = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            
            // Returns the view to the recycler straight after measuring, so it can be reused for
            // layout.
            recycler.recycleView(child);
        }
	}
	
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
    {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // Only items both the adapter and the last layout know can be fetched from the recycler.
        for (int i = 0; i < Math.min(getItemCount(), state.getItemCount()); i++)
        {
        	widthSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.UNSPECIFIED);
            heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.UNSPECIFIED);

            measureChild(recycler, i, widthSpec, heightSpec, childSize);

            if (getOrientation() == HORIZONTAL)
            {
                // An index that is a multiple of the span count starts a new column, and that
                // first item's width stands for the whole column.
                width = i % getSpanCount() == 0 ? width + childSize[0] : width;
                
            	if (i == 0)
                {
                	height = childSize[1];
                }
            }
            else
            {
            	height = i % getSpanCount()  == 0 ? height + childSize[1] : height;
                
            	if (i == 0)
                {
            		width = childSize[0];
                }
            }
        }

        switch (widthMode)
        {
        	case View.MeasureSpec.EXACTLY:
        		width = widthSize;
        	case View.MeasureSpec.AT_MOST:
        	case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode)
        {
        	case View.MeasureSpec.EXACTLY:
        		height = heightSize;
        	case View.MeasureSpec.AT_MOST:
        	case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }
}
