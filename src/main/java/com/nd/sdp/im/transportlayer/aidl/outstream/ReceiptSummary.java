/*
 * Pairs a message id with its count of receivers who have not read it yet, as a Parcelable for
 * cross-process delivery. The long id is written before the int count, and the protected Parcel
 * constructor reached via CREATOR reads them back in that order.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How many receivers of a sent message have not read it yet.
 */
public class ReceiptSummary implements Parcelable {
    private long msgId;
    /**
     * No range check is made, so negative values are stored and sent as given.
     */
    private int unreadCount;

    public ReceiptSummary(long msgId, int unreadCount) {
        this.msgId = msgId;
        this.unreadCount = unreadCount;
    }

    /**
     * Must mirror writeToParcel, a long followed by an int; reading them in another order would
     * give wrong values for both fields.
     */
    protected ReceiptSummary(Parcel in) {
        msgId = in.readLong();
        unreadCount = in.readInt();
    }

    public long getMsgId() {
        return msgId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msgId);
        dest.writeInt(unreadCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ReceiptSummary{" + "msgId=" + msgId + ", " + "unreadCount=" + unreadCount + "}";
    }

    public static final Creator<ReceiptSummary> CREATOR = new Creator<ReceiptSummary>() {
        @Override
        public ReceiptSummary createFromParcel(Parcel in) {
            return new ReceiptSummary(in);
        }

        @Override
        public ReceiptSummary[] newArray(int size) {
            return new ReceiptSummary[size];
        }
    };
}
