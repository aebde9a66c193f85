package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.view.View;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Helpers of the chat bubbles.
 */
public final class BaseChatItemViewHelper {
    private BaseChatItemViewHelper() {
    }

    /** Told when the sender's avatar beside a bubble is tapped. */
    public interface HeadClickListener {
        void onClick(View headView, ISDPMessage message);
    }
}
