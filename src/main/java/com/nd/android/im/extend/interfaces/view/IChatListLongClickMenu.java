package com.nd.android.im.extend.interfaces.view;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * One entry of a chat message's long-press menu.
 */
public interface IChatListLongClickMenu {
    String getLabel(Context context);

    void onClick(Context context, ISDPMessage message);
}
