package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * Told when the IM connection's state changes.
 */
public interface IIMConnectionStatusObserver {
    void onIMConnectionStatusChanged(IMConnectionLayerStatus status);
}
