/*
 * Carries one user's online flag across processes as a Parcelable. The protected Parcel
 * constructor, reached through CREATOR, must read the fields in the order writeToParcel writes
 * them: uid as a string first, then online as an int.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether a user is online on the IM: the user's uid and online state.
 */
public class IMOnlineInfo implements Parcelable {
    public String uid;
    public boolean online;

    public IMOnlineInfo(String uid, boolean online) {
        this.uid = uid;
        this.online = online;
    }

    protected IMOnlineInfo(Parcel in) {
        uid = in.readString();
        // The flag travels as an int, and any non-zero value reads back as true; writeToParcel
        // only ever writes 1 or 0, so the round trip keeps the value.
        online = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeInt(online ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "IMOnlineInfo{" + "uid=" + uid + ", " + "online=" + online + "}";
    }

    public static final Creator<IMOnlineInfo> CREATOR = new Creator<IMOnlineInfo>() {
        @Override
        public IMOnlineInfo createFromParcel(Parcel in) {
            return new IMOnlineInfo(in);
        }

        @Override
        public IMOnlineInfo[] newArray(int size) {
            return new IMOnlineInfo[size];
        }
    };
}
