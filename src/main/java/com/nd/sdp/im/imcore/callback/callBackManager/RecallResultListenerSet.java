/*
 * Hands the message and the recall result string to each registered listener in the order they
 * were added; a listener that throws stops the rest.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IRecallResultListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Hands each call on to every registered listener.
 */
public class RecallResultListenerSet extends BaseListenerSet<IRecallResultListener> implements IRecallResultListener {

    @Override
    public void onResponse(ISendMessage message, String result) {
        for (IRecallResultListener listener : getListeners()) {
            listener.onResponse(message, result);
        }
    }
}
