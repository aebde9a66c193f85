/*
 * Describes one logged-in device as a Parcelable whose fields can only be read through getters.
 * writeToParcel emits clientInfo and then loginTime, and the protected Parcel constructor, called
 * through CREATOR, reads them back in that same order. Adding a field therefore means changing
 * both methods in step.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device where the user is logged in to the IM: its client and when it logged in.
 */
public class LoginDetailItem implements Parcelable {
    private String clientInfo;
    /**
     * Carried as a 64-bit long exactly as given; this class does not convert or check it.
     */
    private long loginTime;

    public LoginDetailItem(String clientInfo, long loginTime) {
        this.clientInfo = clientInfo;
        this.loginTime = loginTime;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; swapping the two reads would
     * misalign the parcel and yield wrong values.
     */
    protected LoginDetailItem(Parcel in) {
        clientInfo = in.readString();
        loginTime = in.readLong();
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public long getLoginTime() {
        return loginTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientInfo);
        dest.writeLong(loginTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "LoginDetailItem{" + "clientInfo=" + clientInfo + ", " + "loginTime=" + loginTime + "}";
    }

    public static final Creator<LoginDetailItem> CREATOR = new Creator<LoginDetailItem>() {
        @Override
        public LoginDetailItem createFromParcel(Parcel in) {
            return new LoginDetailItem(in);
        }

        @Override
        public LoginDetailItem[] newArray(int size) {
            return new LoginDetailItem[size];
        }
    };
}
