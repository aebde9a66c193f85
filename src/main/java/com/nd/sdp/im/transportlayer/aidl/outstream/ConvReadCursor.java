/*
 * Pairs a conversation id with a long message id and sends the pair as a Parcelable.
 * ICoreLayerNotificationOperator passes it singly or in lists. writeToParcel writes the string and
 * then the long, and the Parcel constructor, reached through CREATOR, reads them in that order.
 * Because the id is written as a long, values beyond the int range survive the round trip.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The read position of a conversation: the newest message id read in it.
 */
public class ConvReadCursor implements Parcelable {
    private String conversationId;
    private long msgId;

    public ConvReadCursor(String conversationId, long msgId) {
        this.conversationId = conversationId;
        this.msgId = msgId;
    }

    protected ConvReadCursor(Parcel in) {
        conversationId = in.readString();
        msgId = in.readLong();
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getMsgId() {
        return msgId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        dest.writeLong(msgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ConvReadCursor{" + "conversationId=" + conversationId + ", " + "msgId=" + msgId + "}";
    }

    public static final Creator<ConvReadCursor> CREATOR = new Creator<ConvReadCursor>() {
        @Override
        public ConvReadCursor createFromParcel(Parcel in) {
            return new ConvReadCursor(in);
        }

        @Override
        public ConvReadCursor[] newArray(int size) {
            return new ConvReadCursor[size];
        }
    };
}
