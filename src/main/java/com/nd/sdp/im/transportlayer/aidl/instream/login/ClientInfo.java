/*
 * Bundles the app version, device name, a network type code, app id, ucVersion and authId into a
 * Parcelable for the login call. The Parcel constructor, reached through CREATOR, reads the fields
 * in exactly the order writeToParcel writes them: two strings, an int, then three strings. The
 * strings are untagged, so moving one on a single side shifts every later string into the wrong
 * field without any error. None of the values is checked.
 */
package com.nd.sdp.im.transportlayer.aidl.instream.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The client that logs in: app, device and network.
 */
public class ClientInfo implements Parcelable {
    private String appVersion;
    private String deviceName;
    /**
     * Passed through unchanged; nothing here gives meaning to particular values of this code.
     */
    private int networkType;
    private String appId;
    private String ucVersion;
    private String authId;

    public ClientInfo(String appVersion, String deviceName, int networkType, String appId, String ucVersion, String authId) {
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.networkType = networkType;
        this.appId = appId;
        this.ucVersion = ucVersion;
        this.authId = authId;
    }

    protected ClientInfo(Parcel in) {
        appVersion = in.readString();
        deviceName = in.readString();
        networkType = in.readInt();
        appId = in.readString();
        ucVersion = in.readString();
        authId = in.readString();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getAppId() {
        return appId;
    }

    public String getUcVersion() {
        return ucVersion;
    }

    public String getAuthId() {
        return authId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appVersion);
        dest.writeString(deviceName);
        // The int sits third in the stream, between deviceName and appId, and the constructor
        // reads it at the same position. Moving it would make the later readString calls read
        // misaligned data.
        dest.writeInt(networkType);
        dest.writeString(appId);
        dest.writeString(ucVersion);
        dest.writeString(authId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ClientInfo{" + "appVersion=" + appVersion + ", " + "deviceName=" + deviceName + ", " + "networkType=" + networkType + ", " + "appId=" + appId + ", " + "ucVersion=" + ucVersion + ", " + "authId=" + authId + "}";
    }

    public static final Creator<ClientInfo> CREATOR = new Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel in) {
            return new ClientInfo(in);
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };
}
