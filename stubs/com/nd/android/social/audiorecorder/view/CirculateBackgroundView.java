// Stand-in for the voice recorder's play button: a view that tells its listener of taps and shows
// whether it is playing.
package com.nd.android.social.audiorecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirculateBackgroundView extends View {
    private boolean animating;

    public interface IOnAnimationClickListener {
        boolean onClick(CirculateBackgroundView view);
    }

    public CirculateBackgroundView(Context context) {
        super(context);
    }

    public CirculateBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAnimationClickListener(final IOnAnimationClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CirculateBackgroundView.this);
            }
        });
    }

    public void startAnimation() {
        animating = true;
    }

    public void endAnimation() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}
