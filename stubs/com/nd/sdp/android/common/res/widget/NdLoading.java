// Stand-in for the common skin library's loading ring: a progress ring with a centre image, that
// spins while loading and shows how far a transfer got.
package com.nd.sdp.android.common.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NdLoading extends ProgressBar {
    private boolean loading;

    public NdLoading(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public NdLoading(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /** The images of the ring: empty, background and the spinning part. */
    public void setLoadingImage(int loadingEmptyRes, int loadingBackgroundRes, int loadingSpinRes) {
        setBackgroundResource(loadingBackgroundRes);
    }

    public void startLoading() {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Shows the part done of a transfer, in percent. */
    public void updateProgress(long current, long total) {
        setProgress(total > 0 ? (int) (current * 100 / total) : 0);
    }

    /** Stops loading; the listener, when given, is told at once. */
    public void finishLoading(boolean success, Runnable onFinished) {
        loading = false;
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
