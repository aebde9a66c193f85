/*
 * Builds its two children in code with no layout file: a square back icon pinned to the left and
 * centred vertically, and a title centred in the whole bar. Callers fill them through bindLeftView
 * and setTitle, or reach the views through the getters.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The study page's header: a back icon on the left and the title in the middle.
 */
public class CourseCommonHeaderView extends RelativeLayout {
    private final ImageView mLeftView;
    private final TextView mCenterView;

    public CourseCommonHeaderView(Context context) {
        this(context, null);
    }

    public CourseCommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp turned into pixels and truncated to an int; at density 2.0 this gives 96 px for
        // each side of the icon.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        mLeftView = new ImageView(context);
        mLeftView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftView, leftParams);
        mCenterView = new TextView(context);
        mCenterView.setGravity(Gravity.CENTER);
        // A bare number here is read as sp, so the title scales with the user's font size setting.
        mCenterView.setTextSize(17);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than beside the icon, so a long title can run under the
        // icon.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterView, centerParams);
    }

    public void bindLeftView(int iconResId, View.OnClickListener onClickListener) {
        mLeftView.setImageResource(iconResId);
        mLeftView.setOnClickListener(onClickListener);
    }

    public View getLeftView() {
        return mLeftView;
    }

    public void setTitle(int titleResId) {
        mCenterView.setText(titleResId);
    }

    public TextView getCenterView() {
        return mCenterView;
    }
}
