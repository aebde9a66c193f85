/*
 * Fans out login-success and forced-offline events to each registered listener in the order they
 * were added. Each loop walks a snapshot of the copy-on-write list, so a listener removed during a
 * call still hears the current event.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.ILoginStatusChangedListener;

/**
 * Hands each call on to every registered listener.
 */
public class LoginStatusChangedListenerSet extends BaseListenerSet<ILoginStatusChangedListener> implements ILoginStatusChangedListener {

    @Override
    public void onLoginSuccess(long timeCost, long invokeTime) {
        for (ILoginStatusChangedListener listener : getListeners()) {
            listener.onLoginSuccess(timeCost, invokeTime);
        }
    }

    @Override
    public void onForceOffline() {
        for (ILoginStatusChangedListener listener : getListeners()) {
            listener.onForceOffline();
        }
    }
}
