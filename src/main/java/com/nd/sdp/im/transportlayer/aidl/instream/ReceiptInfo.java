/*
 * Wraps a single uri string so it can cross a Binder call as a Parcelable. writeToParcel writes
 * the uri, and the Parcel constructor, reached through CREATOR, reads it back. No setter exists,
 * so the value stays as constructed, and a null uri comes back as null.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user who should send a read receipt.
 */
public class ReceiptInfo implements Parcelable {
    private String uri;

    public ReceiptInfo(String uri) {
        this.uri = uri;
    }

    protected ReceiptInfo(Parcel in) {
        uri = in.readString();
    }

    public String getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ReceiptInfo{" + "uri=" + uri + "}";
    }

    public static final Creator<ReceiptInfo> CREATOR = new Creator<ReceiptInfo>() {
        @Override
        public ReceiptInfo createFromParcel(Parcel in) {
            return new ReceiptInfo(in);
        }

        @Override
        public ReceiptInfo[] newArray(int size) {
            return new ReceiptInfo[size];
        }
    };
}
