/*
 * Tells each registered listener of a new connection status in the order they were added; the
 * copy-on-write list lets a listener unregister itself from inside the callback.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IConnectStatusChangedListener;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * Hands each call on to every registered listener.
 */
public class StatusChangedListenerSet extends BaseListenerSet<IConnectStatusChangedListener> implements IConnectStatusChangedListener {

    @Override
    public void onConnectStatusChanged(IMConnectionLayerStatus status) {
        for (IConnectStatusChangedListener listener : getListeners()) {
            listener.onConnectStatusChanged(status);
        }
    }
}
