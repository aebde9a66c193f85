/*
 * Fans out the three ways a send can end (success, failure or being forbidden) to each registered
 * listener in the order they were added. On success, the two server times are passed on as given.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.ISendResultListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Hands each call on to every registered listener.
 */
public class SendResultListenerSet extends BaseListenerSet<ISendResultListener> implements ISendResultListener {

    @Override
    public void onSuccess(ISendMessage message, long timestamp, long convTimestamp) {
        // The loop walks a snapshot, so a listener may remove itself here without disturbing the
        // others.
        for (ISendResultListener listener : getListeners()) {
            listener.onSuccess(message, timestamp, convTimestamp);
        }
    }

    @Override
    public void onFail(ISendMessage message) {
        for (ISendResultListener listener : getListeners()) {
            listener.onFail(message);
        }
    }

    @Override
    public void onForbidden(ISendMessage message) {
        for (ISendResultListener listener : getListeners()) {
            listener.onForbidden(message);
        }
    }
}
