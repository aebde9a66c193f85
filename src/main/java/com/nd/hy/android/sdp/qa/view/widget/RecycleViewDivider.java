/*
 * Reserves a gap after each item of a RecyclerView in getItemOffsets, and in onDraw paints a
 * filled rectangle of the same size into that gap; the two methods must agree on orientation and
 * thickness.
 */
package com.nd.hy.android.sdp.qa.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid divider line of the given thickness (px) and colour between the items of a list;
 * orientation 0 draws lines under vertical items, any other value lines right of horizontal ones.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Every item gets the gap, the last one included. With a 2 px divider in orientation 0, each
     * item's bottom offset is 2.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == 0) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the children that are attached now get a line, so the lines follow what is on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == 0) {
                // The line spans the parent's width inside its padding and runs from the child's
                // bottom down by the thickness; a bottom of 100 and a thickness of 2 fill 100 to
                // 102.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mDividerHeight, mPaint);
            } else {
                // The vertical case works the same way: from the child's right edge to the right
                // by the thickness, across the parent's height inside its padding.
                canvas.drawRect(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
