/*
 * Tells each registered listener, in the order they were added, whether the service found it had
 * been killed; with no listeners the call does nothing.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IDetectBeKilledListener;

/**
 * Hands each call on to every registered listener.
 */
public class OnDetectBeKilledListenerSet extends BaseListenerSet<IDetectBeKilledListener> implements IDetectBeKilledListener {

    @Override
    public void onDetectBeKilled(boolean isKilled) {
        for (IDetectBeKilledListener listener : getListeners()) {
            listener.onDetectBeKilled(isKilled);
        }
    }
}
