package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Told when a message's flag was updated on the server, or failed to be.
 */
public interface IFlagUpdatedListener {
    void onMessageFlagUpdated(ISendMessage message, int flag, String data);
}
