/*
 * Builds a horizontal title bar in code: a back label, a centred title, and a right-hand label
 * that stays hidden until setRightRes or setRightVisibility shows it. Callers attach their own
 * click listeners to the back and right labels.
 */
package com.nd.hy.android.enroll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * The title bar of the enroll pages: back, title, and an optional right-hand action.
 */
public class EnrollHeaderView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mRight;

    public EnrollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBack = new TextView(context);
        mBack.setText(R.string.e_enroll_back);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mRight = new TextView(context);
        mRight.setVisibility(GONE);
        addView(mBack);
        // A width of 0 with weight 1 gives the title all the space left between the back and right
        // labels, so its centred text sits in the middle of that space.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRight);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setBackOnClickListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }

    /** Shows the right-hand action with its icon and text. */
    public void setRightRes(int iconResId, String text) {
        // The icon goes on the left of the text, and the zeros leave the other three sides without
        // a drawable. The label is made visible here, so no separate visibility call is needed.
        mRight.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        mRight.setText(text);
        mRight.setVisibility(VISIBLE);
    }

    public void setRightVisibility(int visibility) {
        mRight.setVisibility(visibility);
    }

    /**
     * This getter is package-private, so only code in this view package can reach the right label
     * directly.
     */
    View getRightView() {
        return mRight;
    }
}
