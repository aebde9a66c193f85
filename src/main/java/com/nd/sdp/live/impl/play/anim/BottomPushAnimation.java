/*
 * Slides a view up from one view-height below its laid-out spot to show it, and back down to hide
 * it. The base class supplies the view and listener and uses the two 250 ms animations built here.
 */
package com.nd.sdp.live.impl.play.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部聊天栏：从下方推上显示，向下收起
 */
public class BottomPushAnimation extends BaseAnimation {
    private static final long DURATION = 250;

    public BottomPushAnimation(View view, IAnimationListener listener) {
        super(view, listener);
    }

    @Override
    protected Animation createShowAnimation() {
        // The arguments are from-X, to-X, from-Y and to-Y, each relative to the view's own size. X
        // stays 0, and Y moves from 1f (one full view height lower) to 0 (its laid-out position).
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    protected Animation createHideAnimation() {
        // This is the show move reversed: Y goes from 0 to 1f, so the view ends one height below
        // where it sits.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        return animation;
    }
}
