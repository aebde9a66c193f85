/*
 * Parcelable pair of a message's server id and time, passed across the binder in lists such as
 * markDeliveredConvMessage's. writeToParcel and the Parcel constructor handle the two longs in the
 * same order, id then time.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message of a conversation by its server id and time.
 */
public class ConvMsgInfo implements Parcelable {
    private long msgId;
    private long time;

    public ConvMsgInfo(long msgId, long time) {
        this.msgId = msgId;
        this.time = time;
    }

    protected ConvMsgInfo(Parcel in) {
        // Must match the write order. Both fields are longs, so a swap would not fail; it would
        // silently exchange id and time.
        msgId = in.readLong();
        time = in.readLong();
    }

    public long getMsgId() {
        return msgId;
    }

    public long getTime() {
        return time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msgId);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ConvMsgInfo{" + "msgId=" + msgId + ", " + "time=" + time + "}";
    }

    public static final Creator<ConvMsgInfo> CREATOR = new Creator<ConvMsgInfo>() {
        @Override
        public ConvMsgInfo createFromParcel(Parcel in) {
            return new ConvMsgInfo(in);
        }

        @Override
        public ConvMsgInfo[] newArray(int size) {
            return new ConvMsgInfo[size];
        }
    };
}
