package com.nd.sdp.im.transportlayer.innnerManager;

/**
 * Where the transport layer reports to the layer above.
 */
public interface INotificationOperator {
    void onExceptionHappened(Exception e);

    void onNeedRestartIM();

    void onConnectionStatusChange(int status);

    void onDetectBeKilled(boolean beKilled);
}
