/*
 * Draws a filled line after each visible row or column of a RecyclerView. getItemOffsets reserves
 * the line's thickness in every item's bounds and onDraw paints into that reserved strip, so both
 * must read the same orientation and height. Both are fixed at construction, and one paint is
 * shared by every draw.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given height (px) and colour between the rows of a list; orientation 0 is a
 * vertical list (lines under rows), otherwise lines right of the columns.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDivider(Context context, int orientation, int height, int color) {
        // Only 0 maps to a vertical list; every other value, 1 included, gives a horizontal
        // divider.
        mOrientation = orientation == 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
        mHeight = height;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Reserves mHeight px under every item, the last one included, so the list also ends
            // with a line.
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line spans the parent's inner width between its paddings, starting at the
                // child's bottom edge; with mHeight 2 and a child ending at y=100 it fills y 100
                // to 102.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mHeight, mPaint);
            } else {
                canvas.drawRect(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + mHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
