package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;

/**
 * Starts and stops the IM connection of the current user in the transport service, and hands it
 * the messages to send.
 */
public interface ICoreConnectService {
    void startIM();

    void stopIM();

    /** Hands the message to the transport service; false when the service is not bound. */
    boolean sendMessage(BaseSdpMessage message);
}
