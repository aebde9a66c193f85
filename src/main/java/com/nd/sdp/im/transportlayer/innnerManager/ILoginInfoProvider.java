package com.nd.sdp.im.transportlayer.innnerManager;

/**
 * Who logs in to the IM server.
 */
public interface ILoginInfoProvider {
    long getUserID();

    String getAccessToken();

    String getDeviceID();
}
