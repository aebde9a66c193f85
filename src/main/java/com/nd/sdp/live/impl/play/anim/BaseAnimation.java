/*
 * Runs show and hide animations on one view and hides it on its own five seconds after each show.
 * show cancels any pending auto hide, makes the view visible, animates it and schedules a new
 * hide. hide cancels the timer and animates to GONE unless the listener's breakWhenHide returns
 * true. Subclasses provide the two Animation objects, and the listener hears each animation start
 * and end and each time the auto hide fires.
 */
package com.nd.sdp.live.impl.play.anim;

import android.view.View;
import android.view.animation.Animation;

/**
 * 工具栏与聊天栏的显隐动画：显示后过一段时间自动隐藏，监听者可以阻止隐藏
 */
public abstract class BaseAnimation {
    private static final long AUTO_HIDE_MILLIS = 5000;
    protected final View view;
    protected final IAnimationListener listener;
    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            // onAutoHideFinish is called even when breakWhenHide kept the view showing.
            hide();
            if (listener != null) {
                listener.onAutoHideFinish();
            }
        }
    };

    public interface IAnimationListener {
        void onAnimationStart(Animation animation);

        void onAnimationEnd(Animation animation);

        void onAutoHideFinish();

        /**
         * @return true 时不隐藏
         */
        boolean breakWhenHide();
    }

    public BaseAnimation(View view, IAnimationListener listener) {
        this.view = view;
        this.listener = listener;
    }

    protected abstract Animation createShowAnimation();

    protected abstract Animation createHideAnimation();

    public void show() {
        // Removing the pending hide first means repeated shows keep one hide, timed from the
        // latest show.
        view.removeCallbacks(autoHide);
        view.setVisibility(View.VISIBLE);
        start(createShowAnimation(), View.VISIBLE);
        view.postDelayed(autoHide, AUTO_HIDE_MILLIS);
    }

    public void hide() {
        view.removeCallbacks(autoHide);
        if (listener != null && listener.breakWhenHide()) {
            return;
        }
        start(createHideAnimation(), View.GONE);
    }

    private void start(Animation animation, final int endVisibility) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set only when the animation ends, so a hiding view stays visible
                // while it animates.
                view.setVisibility(endVisibility);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
