package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * Told when the connection to the IM server changes state.
 */
public interface IConnectStatusChangedListener {
    void onConnectStatusChanged(IMConnectionLayerStatus status);
}
