/*
 * Fans out read cursors to every registered listener in the order they were added. There are
 * separate calls for reads on the user's other devices and reads by the partner, and each call
 * passes the same cursor list object to all listeners.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IReadListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;

import java.util.List;

/**
 * Hands each call on to every registered listener.
 */
public class ReadListenerSet extends BaseListenerSet<IReadListener> implements IReadListener {

    @Override
    public void onMessageReadBySelf(List<ConvReadCursor> cursors) {
        for (IReadListener listener : getListeners()) {
            listener.onMessageReadBySelf(cursors);
        }
    }

    @Override
    public void onMessageReadByPartner(List<ConvReadCursor> cursors) {
        for (IReadListener listener : getListeners()) {
            listener.onMessageReadByPartner(cursors);
        }
    }
}
