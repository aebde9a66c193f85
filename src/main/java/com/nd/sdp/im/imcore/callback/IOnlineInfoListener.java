package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

/**
 * Told of the answer to asking whether a user is online.
 */
public interface IOnlineInfoListener {
    void onResponse(IMOnlineInfo info);
}
