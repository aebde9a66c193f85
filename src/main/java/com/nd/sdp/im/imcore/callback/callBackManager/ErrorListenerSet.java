package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IErrorListener;

/**
 * Hands each call on to every registered listener.
 */
public class ErrorListenerSet extends BaseListenerSet<IErrorListener> implements IErrorListener {

    @Override
    public void reportError(Exception e) {
        for (IErrorListener listener : getListeners()) {
            listener.reportError(e);
        }
    }
}
