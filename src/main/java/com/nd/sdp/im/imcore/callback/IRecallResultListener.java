package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Told of the answer to recalling a message.
 */
public interface IRecallResultListener {
    void onResponse(ISendMessage message, String result);
}
