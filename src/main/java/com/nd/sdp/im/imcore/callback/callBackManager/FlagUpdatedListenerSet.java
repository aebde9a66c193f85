/*
 * Fans a flag update out to each registered listener in the order they were added. The
 * copy-on-write list lets listeners be added or removed during the loop without an error.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IFlagUpdatedListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Hands each call on to every registered listener.
 */
public class FlagUpdatedListenerSet extends BaseListenerSet<IFlagUpdatedListener> implements IFlagUpdatedListener {

    @Override
    public void onMessageFlagUpdated(ISendMessage message, int flag, String data) {
        for (IFlagUpdatedListener listener : getListeners()) {
            listener.onMessageFlagUpdated(message, flag, data);
        }
    }
}
