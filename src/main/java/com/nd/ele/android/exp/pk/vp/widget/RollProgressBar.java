package com.nd.ele.android.exp.pk.vp.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A PK score bar that rolls to a new progress instead of jumping; the user can't drag it.
 */
public class RollProgressBar extends SeekBar {
    public RollProgressBar(Context context) {
        super(context);
    }

    public RollProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressAnim(int progress, long durationMs) {
        ObjectAnimator.ofInt(this, "progress", getProgress(), progress).setDuration(durationMs).start();
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return false;
    }
}
