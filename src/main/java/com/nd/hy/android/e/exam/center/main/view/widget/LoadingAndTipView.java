/*
 * Stacks a centred progress bar and a full-size tip text inside itself and shows one or the other.
 * hide removes the whole view from the layout. Taps on the tip go to a retry listener that can be
 * set or replaced at any time.
 */
package com.nd.hy.android.e.exam.center.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while it loads, or shows a tip (an error with a retry tap) in its place.
 */
public class LoadingAndTipView extends FrameLayout {
    private final ProgressBar mLoading;
    private final TextView mTip;
    private OnClickListener mRetryListener;

    public LoadingAndTipView(Context context) {
        this(context, null);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = new ProgressBar(context);
        mTip = new TextView(context);
        mTip.setGravity(Gravity.CENTER);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The view starts visible with only the spinner, so a page is covered from inflation until
        // the first hide or showTip.
        mTip.setVisibility(GONE);
        mTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, so one set after construction is used;
                // with none set, a tap does nothing.
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
    }

    public void setOnRetryListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    public void showLoading() {
        // Makes the whole view visible again after a hide; otherwise the child toggles below would
        // have no visible effect.
        setVisibility(VISIBLE);
        mLoading.setVisibility(VISIBLE);
        mTip.setVisibility(GONE);
    }

    public void showTip(CharSequence tip) {
        setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mTip.setVisibility(VISIBLE);
        mTip.setText(tip);
    }

    public CharSequence getTipText() {
        return mTip.getText();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
