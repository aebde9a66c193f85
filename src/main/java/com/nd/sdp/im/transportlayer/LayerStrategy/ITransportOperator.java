package com.nd.sdp.im.transportlayer.LayerStrategy;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * The transport as the IM protocol drives it: login results, being kicked off, and sending.
 */
public interface ITransportOperator {
    void onLoginSuccess();

    void onLoginFailed();

    void onLoginException();

    void onKickOffByServer();

    long getSessionID();

    boolean isNormalDown();

    void sendPacket(SDPBaseSendPacket packet);
}
