package com.nd.module_im.im.effect.animation;

import android.graphics.Canvas;

/**
 * A message's animation drawn over its bubble: the bubble hands on its drawing and its end.
 */
public interface MsgAnimationLifecycle {
    void onDraw(Canvas canvas);

    void onDestroy();
}
