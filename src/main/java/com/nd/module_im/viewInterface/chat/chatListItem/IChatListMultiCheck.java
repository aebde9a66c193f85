package com.nd.module_im.viewInterface.chat.chatListItem;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The chat list in multi-select mode: told when a bubble's check box changes.
 */
public interface IChatListMultiCheck {
    void onCheckChanged(ISDPMessage message, boolean checked);
}
