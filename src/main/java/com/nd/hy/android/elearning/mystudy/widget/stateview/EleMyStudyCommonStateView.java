/*
 * Shows a centred spinner over the page while it loads. The frame starts hidden. showLoading shows
 * the frame and the spinner, and showContent hides the whole frame.
 */
package com.nd.hy.android.elearning.mystudy.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading state of a my-study page: a spinner while it loads, hidden once the content is there.
 */
public class EleMyStudyCommonStateView extends FrameLayout {
    private final ProgressBar mLoading;

    public EleMyStudyCommonStateView(Context context) {
        this(context, null);
    }

    public EleMyStudyCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden from the start, so a page shows no spinner until showLoading is called.
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        // The spinner is set visible along with the frame, so it shows whatever state it was in
        // before.
        mLoading.setVisibility(VISIBLE);
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
