package com.nd.android.im.extend.interfaces.context;

import android.support.v7.widget.RecyclerView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A chat screen as plugins see it: its conversation, and scrolling its list to a message.
 */
public interface IChatContext extends IContext {
    String getConversationId();

    /** Scrolls to the message; false when the list doesn't hold it. */
    boolean scrollTo(ISDPMessage message);

    /** Scrolls to the message and tells the listener about the scroll; false when not held. */
    boolean scrollTo(ISDPMessage message, RecyclerView.OnScrollListener listener);
}
