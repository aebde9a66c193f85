/*
 * Stacks a centred progress bar and a full-size tip text in a frame and switches between them.
 * showLoadingView shows the bar, showEmpty and showFail show text through showTip, and
 * dismissLoadingView hides the whole view. The retry listener is kept only from showTip until a
 * tap or a dismiss, and the tip's click handler takes it once, so one tip calls retry at most
 * once. The view starts hidden.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * Covers a page while it loads, or shows that it is empty or that loading failed (tap to retry).
 * One dismiss call clears whichever state shows.
 */
public class LoadingAndTipView extends FrameLayout {
    private final ProgressBar mLoading;
    private final TextView mTip;
    /**
     * Null unless a tip with retry was shown; set by showTip and cleared on a tap or a dismiss.
     */
    private ClickRetryListener mRetryListener;

    public interface ClickRetryListener {
        void onRetry();
    }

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
        mTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    // The field is cleared before onRetry runs, so a second tap does nothing, and
                    // a listener that calls showFail again keeps the new listener it sets.
                    ClickRetryListener listener = mRetryListener;
                    mRetryListener = null;
                    listener.onRetry();
                }
            }
        });
        setVisibility(GONE);
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        mLoading.setVisibility(VISIBLE);
        mTip.setVisibility(GONE);
    }

    public void dismissLoadingView() {
        mRetryListener = null;
        setVisibility(GONE);
    }

    public void showEmpty() {
        // Passes no listener, so a tap on the empty tip does nothing.
        showTip(getContext().getString(R.string.ele_exp_com_empty_data), null);
    }

    /** The error's message, or the plain failure text, with a tap that retries. */
    public void showFail(Throwable throwable, ClickRetryListener retryListener) {
        // A null throwable or an empty message falls back to the load failure text, and the retry
        // prompt goes on the next line either way.
        String message = throwable == null ? null : throwable.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = getContext().getString(R.string.ele_exp_com_load_fail);
        }
        showTip(message + "\n" + getContext().getString(R.string.ele_exp_com_click_retry), retryListener);
    }

    private void showTip(CharSequence tip, ClickRetryListener retryListener) {
        mRetryListener = retryListener;
        setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mTip.setVisibility(VISIBLE);
        mTip.setText(tip);
    }

    public CharSequence getTipText() {
        // Gives the text only while the tip child is visible; after showLoadingView it gives an
        // empty string.
        return mTip.getVisibility() == VISIBLE ? mTip.getText() : "";
    }
}
