package com.nd.module_im.im.effect.animation;

import android.view.View;

/**
 * A chat bubble that a message animation can play on.
 */
public interface IChatItemView {
    boolean msgAnimationEnabled();

    void setMsgAnimationLifecycle(MsgAnimationLifecycle msgAnimationLifecycle);

    /** The whole row. */
    View getItemView();

    /** The bubble. */
    View getMsgView();
}
