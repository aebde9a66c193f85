/*
 * Builds a horizontal title bar in code from three children: a left image button, a title that
 * takes the remaining width, and a right text button. Both side buttons start GONE and appear only
 * when bound with a listener. bindBackAction is the common case; it binds the left button to
 * finish an activity. The getters for the side views let callers compare a clicked view against
 * them.
 */
package com.nd.hy.android.e.exam.center.main.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the exam centre pages: a left button and the centred title.
 */
public class ExamSimpleHeader extends LinearLayout {
    private final ImageButton mLeftView;
    private final TextView mCenterView;
    private final TextView mRightView;

    public ExamSimpleHeader(Context context) {
        this(context, null);
    }

    public ExamSimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftView = new ImageButton(context);
        mLeftView.setVisibility(GONE);
        mCenterView = new TextView(context);
        mCenterView.setGravity(Gravity.CENTER);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 lets the title fill whatever space the visible side buttons
        // leave; side buttons that are GONE take no width.
        addView(mCenterView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightView = new TextView(context);
        mRightView.setVisibility(GONE);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the right button with the text and the click listener. */
    public void bindRightView(int textRes, OnClickListener listener) {
        // Each call replaces both the text and the listener.
        mRightView.setVisibility(VISIBLE);
        mRightView.setText(textRes);
        mRightView.setOnClickListener(listener);
    }

    public View getRightView() {
        return mRightView;
    }

    public void setCenterText(int resId) {
        mCenterView.setText(resId);
    }

    public void setCenterText(CharSequence text) {
        mCenterView.setText(text);
    }

    public CharSequence getCenterText() {
        return mCenterView.getText();
    }

    /** Shows the left button with the icon (none for 0); the text is not shown on an icon button. */
    public void bindLeftView(int iconRes, String text, OnClickListener listener) {
        mLeftView.setVisibility(VISIBLE);
        // With 0 the image is left as it was. A fresh header has none, so the one-argument
        // bindBackAction leaves the button without an image of its own.
        if (iconRes != 0) {
            mLeftView.setImageResource(iconRes);
        }
        // The text reaches only accessibility services, as the content description; bindBackAction
        // passes null.
        mLeftView.setContentDescription(text);
        mLeftView.setOnClickListener(listener);
    }

    /** A left button that closes the activity. */
    public void bindBackAction(final Activity activity) {
        bindBackAction(activity, 0);
    }

    public void bindBackAction(final Activity activity, int iconRes) {
        bindLeftView(iconRes, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the activity it was given and finishes it on a tap.
                activity.finish();
            }
        });
    }

    public View getLeftView() {
        return mLeftView;
    }
}
