package com.nd.sdp.im.transportlayer.innnerManager;

/**
 * Who logs in to the IM server, and from which client.
 */
public interface ILoginInfoProvider {
    long getUserID();

    String getAccessToken();

    String getDeviceID();

    void setAuthSourceData(long uid, String accessToken, String macKey, String nonce, boolean headerSwitch);

    void setEncryptTransport(boolean encrypt);

    void setClientInfoData(String appVersion, String deviceName, int networkType, String appId, String ucVersion, String authId);

    /** Forgets the user, as on a stop. */
    void clearData();
}
