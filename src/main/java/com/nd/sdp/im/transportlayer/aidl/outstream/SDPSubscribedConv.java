/*
 * Bundles a conversation's id, type, a list of SDPConvMessage and a read position into one
 * Parcelable. The list is written with writeTypedList and read back with readTypedList using
 * SDPConvMessage.CREATOR, so each message is flattened inline by its own writeToParcel. The wire
 * order is convId, convType, msgList, readCursor, and the Parcel constructor must follow it.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A subscribed (big) conversation's messages that arrived while offline, with its read position.
 */
public class SDPSubscribedConv implements Parcelable {
    private String convId;
    private int convType;
    private List<SDPConvMessage> msgList;
    private long readCursor;

    public SDPSubscribedConv(String convId, int convType, List<SDPConvMessage> msgList, long readCursor) {
        this.convId = convId;
        this.convType = convType;
        // Stores the caller's list reference rather than a copy, so later changes to that list
        // show through getMsgList.
        this.msgList = msgList;
        this.readCursor = readCursor;
    }

    protected SDPSubscribedConv(Parcel in) {
        convId = in.readString();
        convType = in.readInt();
        // readTypedList fills a list it is given instead of returning one, so an ArrayList is
        // created first; an empty list from the sender reads back as an empty list.
        msgList = new ArrayList<>();
        in.readTypedList(msgList, SDPConvMessage.CREATOR);
        readCursor = in.readLong();
    }

    public String getConvId() {
        return convId;
    }

    public int getConvType() {
        return convType;
    }

    public List<SDPConvMessage> getMsgList() {
        return msgList;
    }

    public long getReadCursor() {
        return readCursor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(convId);
        dest.writeInt(convType);
        // Writes the element count and then each message through its own writeToParcel; the
        // reading side must use the matching SDPConvMessage creator.
        dest.writeTypedList(msgList);
        dest.writeLong(readCursor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SDPSubscribedConv{" + "convId=" + convId + ", " + "convType=" + convType + ", " + "msgList=" + msgList + ", " + "readCursor=" + readCursor + "}";
    }

    public static final Creator<SDPSubscribedConv> CREATOR = new Creator<SDPSubscribedConv>() {
        @Override
        public SDPSubscribedConv createFromParcel(Parcel in) {
            return new SDPSubscribedConv(in);
        }

        @Override
        public SDPSubscribedConv[] newArray(int size) {
            return new SDPSubscribedConv[size];
        }
    };
}
