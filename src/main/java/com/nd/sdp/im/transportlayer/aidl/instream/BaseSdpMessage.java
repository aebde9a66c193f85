/*
 * Carries one chat message between processes as a Parcelable: conversation id, server and local
 * ids, content type, body, time and an optional extra text. writeToParcel and the Parcel
 * constructor handle the same seven fields in the same order. CREATOR rebuilds instances from a
 * parcel on the receiving side.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message as it crosses to the transport process: conversation, ids, content type and body.
 */
public class BaseSdpMessage implements Parcelable {
    private String conversationId;
    private long msgId;
    private String localMsgId;
    private String contentType;
    private String content;
    private long time;
    /**
     * Not taken by the public constructor; it is null until setExtraMsg is called, and it is
     * carried through the parcel either way.
     */
    private String extraMsg;

    public BaseSdpMessage(String conversationId, long msgId, String localMsgId, String contentType, String content, long time) {
        this.conversationId = conversationId;
        this.msgId = msgId;
        this.localMsgId = localMsgId;
        this.contentType = contentType;
        this.content = content;
        this.time = time;
    }

    /**
     * Reads must follow writeToParcel's order exactly; a new field has to be added at the same
     * place in both methods, or every later field is read wrongly.
     */
    protected BaseSdpMessage(Parcel in) {
        conversationId = in.readString();
        msgId = in.readLong();
        localMsgId = in.readString();
        contentType = in.readString();
        content = in.readString();
        time = in.readLong();
        extraMsg = in.readString();
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getLocalMsgID() {
        return localMsgId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    /** The extra fields of the message as a JSON object text (as the server answered them). */
    public String getExtraMsg() {
        return extraMsg;
    }

    /** Sets the extra fields of the message as a JSON object text (as the server answered them). */
    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        dest.writeLong(msgId);
        dest.writeString(localMsgId);
        dest.writeString(contentType);
        dest.writeString(content);
        dest.writeLong(time);
        dest.writeString(extraMsg);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public String toString() {
        return "BaseSdpMessage{" + "conversationId=" + conversationId + ", " + "msgId=" + msgId + ", " + "localMsgId=" + localMsgId + ", " + "contentType=" + contentType + ", " + "content=" + content + ", " + "time=" + time + "}";
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the class from a
     * parcel.
     */
    public static final Creator<BaseSdpMessage> CREATOR = new Creator<BaseSdpMessage>() {
        @Override
        public BaseSdpMessage createFromParcel(Parcel in) {
            return new BaseSdpMessage(in);
        }

        @Override
        public BaseSdpMessage[] newArray(int size) {
            return new BaseSdpMessage[size];
        }
    };
}
