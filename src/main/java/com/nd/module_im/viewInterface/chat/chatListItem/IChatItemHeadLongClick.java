package com.nd.module_im.viewInterface.chat.chatListItem;

import android.view.View;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Told when the sender's avatar beside a bubble is long-pressed.
 */
public interface IChatItemHeadLongClick {
    boolean onHeadLongClick(View headView, ISDPMessage message);
}
