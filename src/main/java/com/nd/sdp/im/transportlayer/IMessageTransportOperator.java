package com.nd.sdp.im.transportlayer;

/**
 * Sends the IM protocol's own messages over the transport.
 */
public interface IMessageTransportOperator {
    void sendLogoutMessage();
}
