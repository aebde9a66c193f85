/*
 * Overlay with two centered children built in code, a progress bar and a tip text. Each show
 * method turns the overlay on and picks one child, and dismissLoadingView hides the whole overlay.
 */
package com.nd.ele.android.measure.problem.qti.vp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An overlay over a quiz: a loading indicator, or a tip with an image and a message.
 */
public class LoadingAndTipView extends FrameLayout {
    private final ProgressBar mPbLoading;
    private final TextView mTvTip;

    public LoadingAndTipView(Context context) {
        this(context, null);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPbLoading = new ProgressBar(context);
        addView(mPbLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTvTip = new TextView(context);
        mTvTip.setGravity(Gravity.CENTER);
        addView(mTvTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The tip starts hidden, so a new overlay shows only the progress bar.
        mTvTip.setVisibility(GONE);
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        mTvTip.setVisibility(GONE);
        mPbLoading.setVisibility(VISIBLE);
    }

    public void dismissLoadingView() {
        mPbLoading.setVisibility(GONE);
        // The tip's own visibility is left as it is, since the hidden parent hides it anyway.
        setVisibility(GONE);
    }

    public void showTipView(int imageRes, String message) {
        setVisibility(VISIBLE);
        mPbLoading.setVisibility(GONE);
        mTvTip.setVisibility(VISIBLE);
        // The image goes in the top slot, above the text; 0 means no image.
        mTvTip.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        mTvTip.setText(message);
    }
}
