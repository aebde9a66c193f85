package com.nd.sdp.im.imcore.callback;

/**
 * Told when the login to the IM server succeeded or the server forced the user offline.
 */
public interface ILoginStatusChangedListener {
    void onLoginSuccess(long timeCost, long invokeTime);

    void onForceOffline();
}
