package com.nd.sdp.im.transportlayer;

/**
 * Where the IM server is and how hard to try to reach it.
 */
public interface ITransportConfigManager {
    String getServerAddr();

    int getServerPort();

    /** Time-out of a connection attempt, in ms. */
    long getConnectTimout();

    /** How long to wait for the login answer, in ms. */
    long getLoginReqTimeOut();

    int getMaxReconnectTimes();

    /** Pause before the next attempt, in ms; it grows with each attempt. */
    long getWaitConnectSpan();
}
