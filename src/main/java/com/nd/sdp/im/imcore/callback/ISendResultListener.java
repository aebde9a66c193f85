package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Told how sending a message ended: sent (with the server's times), failed or forbidden.
 */
public interface ISendResultListener {
    void onSuccess(ISendMessage message, long timestamp, long convTimestamp);

    void onFail(ISendMessage message);

    void onForbidden(ISendMessage message);
}
