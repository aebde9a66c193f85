/*
 * Draws a filled rectangle in the divider colour across the bottom edge of each visible row whose
 * adapter position is at least headerCount, so the first headerCount positions get no line.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.preschool.training.R;

/**
 * A thin divider under each conversation row; the header rows get none.
 */
public class RecentContactItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int headerCount;
    private final int height;

    public RecentContactItemDecoration(Context context, int headerCount) {
        this.headerCount = headerCount;
        // At least one pixel, even when the dimension resolves to 0.
        this.height = Math.max(1, context.getResources().getDimensionPixelSize(R.dimen.im_chat_recent_divider_height));
        paint.setColor(context.getResources().getColor(R.color.im_chat_recent_divider));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= headerCount) {
                // Drawn inside the row's own bottom height pixels. With headerCount 2, positions 0
                // and 1 are skipped, and so is a child with no adapter position (-1).
                canvas.drawRect(child.getLeft(), child.getBottom() - height, child.getRight(), child.getBottom(), paint);
            }
        }
    }
}
