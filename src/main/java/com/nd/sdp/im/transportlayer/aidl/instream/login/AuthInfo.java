/*
 * Bundles a numeric user id, three credential strings and two switches into a Parcelable for the
 * login call. Fields are exposed only through getters. writeToParcel and the Parcel constructor,
 * reached through CREATOR, must keep the same order: one long, three strings, then two ints.
 * Strings carry no tag, so swapping two of them on one side would silently swap their values
 * rather than fail.
 */
package com.nd.sdp.im.transportlayer.aidl.instream.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who logs in to the IM server and with which credentials.
 */
public class AuthInfo implements Parcelable {
    private long uid;
    private String accessToken;
    private String macKey;
    private String nonce;
    private boolean headerSwitch;
    private boolean encrypt;

    public AuthInfo(long uid, String accessToken, String macKey, String nonce, boolean headerSwitch, boolean encrypt) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.macKey = macKey;
        this.nonce = nonce;
        this.headerSwitch = headerSwitch;
        this.encrypt = encrypt;
    }

    protected AuthInfo(Parcel in) {
        uid = in.readLong();
        accessToken = in.readString();
        macKey = in.readString();
        nonce = in.readString();
        // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes for
        // each switch.
        headerSwitch = in.readInt() != 0;
        encrypt = in.readInt() != 0;
    }

    public long getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getNonce() {
        return nonce;
    }

    public boolean isHeaderSwitch() {
        return headerSwitch;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(accessToken);
        dest.writeString(macKey);
        dest.writeString(nonce);
        // Each switch is written as an int, with true as 1 and false as 0, and read back in the
        // constructor with != 0. The order is headerSwitch first, then encrypt.
        dest.writeInt(headerSwitch ? 1 : 0);
        dest.writeInt(encrypt ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AuthInfo{" + "uid=" + uid + ", " + "accessToken=" + accessToken + ", " + "macKey=" + macKey + ", " + "nonce=" + nonce + ", " + "headerSwitch=" + headerSwitch + ", " + "encrypt=" + encrypt + "}";
    }

    public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel in) {
            return new AuthInfo(in);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };
}
