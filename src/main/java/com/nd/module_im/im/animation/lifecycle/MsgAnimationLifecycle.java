package com.nd.module_im.im.animation.lifecycle;

import android.graphics.Canvas;

/**
 * A message's animation drawn over its bubble: the bubble hands on its drawing and its end.
 */
public interface MsgAnimationLifecycle {
    void onDraw(Canvas canvas);

    void onDestroy();
}
