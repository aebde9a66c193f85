package com.nd.sdp.im.imcore.callback;

/**
 * Told whether the IM service found it had been killed.
 */
public interface IDetectBeKilledListener {
    void onDetectBeKilled(boolean isKilled);
}
