/*
 * Draws a horizontal divider below each visible RecyclerView child, except at adapter positions
 * passed to the constructor. The divider is inset past the avatar area on the leading side and
 * mirrored when the org-tree adapter reports right-to-left layout. For rows with at least three
 * inner views, it starts at the third inner view instead.
 */
package com.nd.im.friend.ui.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.preschool.training.R;

import java.util.HashSet;
import java.util.Set;

/**
 * RecyclerView的分割线Divider实现
 * 布局位置默认为横向水平线，需要跳过分割线位置时可指定跳过的item位置
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Resources resources;
    private Drawable divider;
    /**
     * These are adapter positions, not child indexes, since onDrawOver compares them against
     * LayoutManager.getPosition.
     */
    private Set<Integer> skippedPositions = new HashSet<>();

    public DividerDecoration(final Resources resources) {
        this.resources = resources;
        divider = resources.getDrawable(R.drawable.im_friend_divider);
    }

    public DividerDecoration(final Resources resources, final int... skippedPositions) {
        this.resources = resources;
        this.divider = resources.getDrawable(R.drawable.im_friend_divider);
        for (int position : skippedPositions) {
            this.skippedPositions.add(position);
        }
    }

    @Override
    public void onDrawOver(final Canvas ch, final RecyclerView parent, final RecyclerView.State state) {
        // left值为文字内容的起始位置
        int left = parent.getPaddingLeft() + resources.getDimensionPixelOffset(R.dimen.common_size_avatar)
                + resources.getDimensionPixelOffset(R.dimen.common_padding_item)  * 2;
        // LTR example: paddingLeft 0, avatar 40px and item padding 12px give left 64. That leaves
        // room for the avatar plus padding on both of its sides.
        int right = parent.getWidth() - parent.getPaddingRight();

        // In RTL the inset moves to the right end. With the same numbers, the line starts at the
        // left padding and stops 64px short of the right padding.
        if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight() - (resources.getDimensionPixelOffset(R.dimen.common_size_avatar)
                    + resources.getDimensionPixelOffset(R.dimen.common_padding_item) * 2);
        }

        int childCount = parent.getChildCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = manager.getPosition(child);
            if (skippedPositions.contains(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits just under the child's bottom margin and is as tall as the drawable's
            // intrinsic height. Drawing in onDrawOver puts it on top of item content.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            // 子项为LinearLayout时以第三个子View的左边界为起点
            if (child instanceof LinearLayout) {
                LinearLayout tmp = (LinearLayout)child;
                // Rows with fewer than three inner views keep the computed left value.
                if (tmp.getChildCount() >= 3) {
                    left = tmp.getChildAt(2).getLeft();
                }
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(ch);
        }
    }
}
