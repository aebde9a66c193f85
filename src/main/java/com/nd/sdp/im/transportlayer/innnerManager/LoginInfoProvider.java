/*
 * Stores the login data handed over for the IM in synchronized fields; the access token and device
 * name are never null, since null inputs and clearData turn them into empty strings.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

/**
 * The login data the app hands the transport service when it starts the IM.
 */
public class LoginInfoProvider implements ILoginInfoProvider {
    private long uid;
    private String accessToken = "";
    private String macKey;
    private String nonce;
    private boolean headerSwitch;
    private boolean encrypt;
    private String deviceName = "";

    @Override
    public synchronized long getUserID() {
        return uid;
    }

    @Override
    public synchronized String getAccessToken() {
        return accessToken;
    }

    @Override
    public synchronized String getDeviceID() {
        // The device id is the device name last passed to setClientInfoData, or empty.
        return deviceName;
    }

    @Override
    public synchronized void setAuthSourceData(long uid, String accessToken, String macKey, String nonce, boolean headerSwitch) {
        this.uid = uid;
        this.accessToken = accessToken == null ? "" : accessToken;
        this.macKey = macKey;
        this.nonce = nonce;
        this.headerSwitch = headerSwitch;
    }

    @Override
    public synchronized void setEncryptTransport(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public synchronized void setClientInfoData(String appVersion, String deviceName, int networkType, String appId,
                                               String ucVersion, String authId) {
        this.deviceName = deviceName == null ? "" : deviceName;
    }

    @Override
    public synchronized void clearData() {
        // Resets the user id, token, macKey and nonce; the device name and both boolean flags stay
        // as they were.
        uid = 0;
        accessToken = "";
        macKey = null;
        nonce = null;
    }
}
