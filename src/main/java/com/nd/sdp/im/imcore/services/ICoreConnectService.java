package com.nd.sdp.im.imcore.services;

/**
 * Starts and stops the IM connection of the current user in the transport service.
 */
public interface ICoreConnectService {
    void startIM();

    void stopIM();
}
