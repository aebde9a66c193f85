package com.nd.sdp.im.transportlayer.innnerManager;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * Told what happens to the packets and the connection of the transport layer.
 */
public interface IPacketTransportObserver {
    void onPacketSendFinish(SDPBaseSendPacket packet);

    void onPacketSendFailed(SDPBaseSendPacket packet);

    /** An IM protocol message arrived (its JSON text). */
    void onPacketReceived(String content);

    void onTransportEstablished();

    void onLoginException();

    void onLoginOvertime();

    void onTransportClosedUnexpectly();

    void onTransportNormalShutdown();
}
