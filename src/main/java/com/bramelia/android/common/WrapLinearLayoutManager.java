/*
 * Linear layout manager that lets a RecyclerView wrap its content. When either spec is not
 * EXACTLY, it measures items one by one along the orientation and adds up their sizes until the
 * sum reaches the spec size. A shorter total becomes the measured size plus padding. Otherwise,
 * and whenever both specs are EXACTLY, the normal LinearLayoutManager measurement is used.
 * measuredSizes keeps the last item size between passes and is cleared when the orientation
 * changes.
 */
package com.bramelia.android.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WrapLinearLayoutManager extends LinearLayoutManager
{
	
	/**
	 * Width and height of the item measured last, including decorations and margins. Items that
	 * are not measured are counted with this value.
	 */
	private final int[] measuredSizes = new int[2];
	/**
	 * When true, the loop skips measuring and counts every item with the stored measuredSizes.
	 */
	private boolean skipMeasure;
	private int defaultSize;

	public WrapLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout)
    {
		super(context, orientation, reverseLayout);
		// Placeholder size in pixels along the orientation, used until an item has been measured.
		defaultSize = 100;
	}
	
	public static int makeUnspecifiedSpec()
    {
		// Size 0 with UNSPECIFIED lets a child take its natural size along the scrolling axis.
		return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	}

	private void skipItem(int i)
    {
	}

	private void initMeasuredSizes(final int widthSize, final int heightSize, final boolean isVertical)
    {
		// Applies only when both values are 0, that is before the first measure or after an
		// orientation change.
		if (measuredSizes[0] == 0 && measuredSizes[1] == 0)
        {
			if (isVertical)
            {
				measuredSizes[0] = widthSize;
				measuredSizes[1] = defaultSize;
			}
			else
            {
				measuredSizes[0] = defaultSize;
				measuredSizes[1] = heightSize;
			}
		}
	}

	private void measureChildWithDecorations(final RecyclerView.Recycler recycler, final int index, final int widthSpec,
			final int heightSpec, final int[] dimensions)
    {
		final View child = recycler.getViewForPosition(index);
		final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
		// Padding and margins both count as used space when the child's spec is derived.
		final int horizontal = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin;
		final int vertical = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin;
		final int rightDecoration = getRightDecorationWidth(child);
		final int leftDecoration = getLeftDecorationWidth(child);
		final int topDecoration = getTopDecorationHeight(child);
		final int bottomDecoration = getBottomDecorationHeight(child);
		final int widthUsed = horizontal + rightDecoration + leftDecoration;
		final int heightUsed = vertical + topDecoration + bottomDecoration;
		// The scroll flag lets a child exceed the parent size on the scrolling axis.
		final int childWidthSpec = getChildMeasureSpec(widthSpec, widthUsed, lp.width, canScrollHorizontally());
		final int childHeightSpec = getChildMeasureSpec(heightSpec, heightUsed, lp.height, canScrollVertically());

		child.measure(childWidthSpec, childHeightSpec);
		
        // The decorated sizes already include the ItemDecoration insets, and the margins are added
        // on top.
        dimensions[0] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        dimensions[1] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;
		recycler.recycleView(child);
	}

	@Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state,
						  final int widthSpec, final int heightSpec)
    {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = makeUnspecifiedSpec();

        if (!exactWidth || !exactHeight) {
            int width = 0;
            int height = 0;
            final boolean isVertical = getOrientation() == VERTICAL;

            initMeasuredSizes(widthSize, heightSize, isVertical);
            // Empties the recycler's scrapped views before views are fetched by position for
            // measuring.
            recycler.clear();

            final int stateItemCount = state.getItemCount();
            final int adapterItemCount = getItemCount();

            for (int i = 0; i < adapterItemCount; i++) {
                if (isVertical)
                {
                    if (!skipMeasure)
                    {
                        // Positions that the adapter has but the current layout state does not are
                        // not fetched. They are counted with the previous measuredSizes.
                        if (i < stateItemCount)
                        {
                            measureChildWithDecorations(recycler, i, widthSpec, unspecified, measuredSizes);
                        }
                        else
                        {
                            skipItem(i);
                        }
                    }
                    height += measuredSizes[1];

                    if (i == 0) {
                        width = measuredSizes[0];
                    }

                    // For example, with heightSize 1000 and items 300 px tall, the sum goes 300,
                    // 600, 900, 1200 and stops at the fourth item. With only three items it stays
                    // at 900. If the spec size is 0, the loop stops after the first item.
                    if (height >= heightSize) {
                        break;
                    }
                }
                else
                {
                    if (!skipMeasure)
                    {
                        if (i < stateItemCount)
                        {
                            measureChildWithDecorations(recycler, i, unspecified, heightSpec, measuredSizes);
                        }
                        else
                        {
                            skipItem(i);
                        }
                    }
                    width += measuredSizes[0];

                    if (i == 0) {
                        height = measuredSizes[1];
                    }

                    if (width >= widthSize) {
                        break;
                    }
                }
            }

            // && binds tighter than ||, so each orientation checks only its own axis. An empty
            // adapter leaves the size at 0, which measures to padding only.
            if (isVertical && height < heightSize || !isVertical && width < widthSize)
            {
                setMeasuredDimension(!exactWidth ? width + getPaddingLeft() + getPaddingRight() : widthSize,
                        !exactHeight ? height + getPaddingTop() + getPaddingBottom() : heightSize
                );
            }
            else
            {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        }
        else
        {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

	@Override
    public void setOrientation(final int orientation)
    {
		// The null check matters because a superclass constructor may call this override before
		// the field is initialised. Resetting to 0 makes initMeasuredSizes seed new defaults for
		// the new axis.
		if (measuredSizes != null && getOrientation() != orientation)
        {
			measuredSizes[0] = 0;
			measuredSizes[1] = 0;
		}
		
		super.setOrientation(orientation);
	}
}
