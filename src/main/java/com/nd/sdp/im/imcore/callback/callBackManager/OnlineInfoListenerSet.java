/*
 * Hands one online-info answer to each registered listener in the order they were added; with none
 * registered, the answer is dropped.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IOnlineInfoListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

/**
 * Hands each call on to every registered listener.
 */
public class OnlineInfoListenerSet extends BaseListenerSet<IOnlineInfoListener> implements IOnlineInfoListener {

    @Override
    public void onResponse(IMOnlineInfo info) {
        for (IOnlineInfoListener listener : getListeners()) {
            listener.onResponse(info);
        }
    }
}
