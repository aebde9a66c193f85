/*
 * Reserves space after each child of a RecyclerView and paints a solid rectangle into that space:
 * below each child in a vertical list, to the right of each in any other orientation. The colour
 * is resolved once, and the thickness is used both for the space and for the painted size.
 */
package com.nd.hy.android.elearning.mystudy.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of a colour and thickness (pixels) between the rows of a list, across a vertical list
 * or down a horizontal one.
 */
public class CommonDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mThickness;
    private final Paint mPaint = new Paint();

    public CommonDividerItemDecoration(Context context, int orientation, int colorRes, int thickness) {
        mOrientation = orientation;
        mThickness = thickness;
        // The colour resource is resolved to a colour once here, and the same Paint is reused for
        // every draw.
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap below it, the last one included.
            outRect.set(0, 0, 0, mThickness);
        } else {
            outRect.set(0, 0, mThickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The divider spans the list's width inside its left and right padding, and runs
                // from the child's bottom edge down by the thickness.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mThickness, mPaint);
            } else {
                canvas.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + mThickness,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
