/*
 * Holds a server address string and a port number and moves them between processes as a
 * Parcelable. The Parcel constructor, reached through CREATOR, reads the string and then the int,
 * in the order writeToParcel writes them. Neither value is checked, so a null address or any int
 * port travels exactly as given.
 */
package com.nd.sdp.im.transportlayer.aidl.instream.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the IM server is.
 */
public class IMServerInfo implements Parcelable {
    private String serverUrl;
    private int port;

    public IMServerInfo(String serverUrl, int port) {
        this.serverUrl = serverUrl;
        this.port = port;
    }

    protected IMServerInfo(Parcel in) {
        serverUrl = in.readString();
        port = in.readInt();
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getPort() {
        return port;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverUrl);
        dest.writeInt(port);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "IMServerInfo{" + "serverUrl=" + serverUrl + ", " + "port=" + port + "}";
    }

    public static final Creator<IMServerInfo> CREATOR = new Creator<IMServerInfo>() {
        @Override
        public IMServerInfo createFromParcel(Parcel in) {
            return new IMServerInfo(in);
        }

        @Override
        public IMServerInfo[] newArray(int size) {
            return new IMServerInfo[size];
        }
    };
}
