// Stand-in for the e-learning commons title bar: a left button, the centred title and a right button.
package com.nd.hy.android.commons.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleHeader extends LinearLayout {
    private final Button mLeftView;
    private final TextView mCenterView;
    private final Button mRightView;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftView = new Button(context);
        mCenterView = new TextView(context);
        mCenterView.setGravity(Gravity.CENTER);
        mRightView = new Button(context);
        mLeftView.setVisibility(GONE);
        mRightView.setVisibility(GONE);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mCenterView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCenterText(CharSequence text) {
        mCenterView.setText(text);
    }

    public void setCenterText(int resId) {
        mCenterView.setText(resId);
    }

    public TextView getCenterView() {
        return mCenterView;
    }

    public View getLeftView() {
        return mLeftView;
    }

    public View getRightView() {
        return mRightView;
    }

    public void bindLeftView(int iconRes, String text, OnClickListener listener) {
        bind(mLeftView, iconRes, text, listener);
    }

    /** Shows the right button; with no icon, text and listener it is hidden. */
    public void bindRightView(int iconRes, String text, OnClickListener listener) {
        if (iconRes == 0 && text == null && listener == null) {
            mRightView.setVisibility(GONE);
            return;
        }
        bind(mRightView, iconRes, text, listener);
    }

    public void bindBackAction(Activity activity) {
        bindBackAction(activity, 0);
    }

    public void bindBackAction(final Activity activity, int iconRes) {
        bindLeftView(iconRes, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private static void bind(Button button, int iconRes, String text, OnClickListener listener) {
        button.setVisibility(VISIBLE);
        button.setText(text == null ? "" : text);
        button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        button.setOnClickListener(listener);
    }
}
