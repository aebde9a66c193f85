/*
 * Pulls a view down from one view-height above its laid-out spot to show it, and pushes it back up
 * to hide it. The base class supplies the view and listener and uses the two 250 ms animations
 * built here.
 */
package com.nd.sdp.live.impl.play.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 顶部工具栏：从上方拉下显示，向上收起
 */
public class TopPullAnimation extends BaseAnimation {
    private static final long DURATION = 250;

    public TopPullAnimation(View view, IAnimationListener listener) {
        super(view, listener);
    }

    @Override
    protected Animation createShowAnimation() {
        // Y starts at -1f, one full view height above the laid-out position, and ends at 0. X does
        // not move.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    protected Animation createHideAnimation() {
        // This is the show move reversed: Y goes from 0 to -1f, so the view ends one height above
        // where it sits.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(DURATION);
        return animation;
    }
}
