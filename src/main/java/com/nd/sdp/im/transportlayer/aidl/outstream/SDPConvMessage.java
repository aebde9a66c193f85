/*
 * Holds one message taken from a conversation's history as a Parcelable. SDPSubscribedConv carries
 * a list of these and rebuilds them through this class's CREATOR. writeToParcel and the protected
 * Parcel constructor must agree on the fixed order conversationId, msgId, sender, contentType,
 * content, time, because a Parcel stores no field names. The fields are set only by the
 * constructors and read through getters.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message read from a conversation's history on the IM server.
 */
public class SDPConvMessage implements Parcelable {
    private String conversationId;
    private long msgId;
    private String sender;
    private String contentType;
    private String content;
    private long time;

    public SDPConvMessage(String conversationId, long msgId, String sender, String contentType, String content, long time) {
        this.conversationId = conversationId;
        this.msgId = msgId;
        this.sender = sender;
        this.contentType = contentType;
        this.content = content;
        this.time = time;
    }

    /**
     * Reads strings and longs at exactly the positions writeToParcel used. SDPSubscribedConv
     * relies on this through readTypedList, so a mismatch would corrupt every message in its list.
     */
    protected SDPConvMessage(Parcel in) {
        conversationId = in.readString();
        msgId = in.readLong();
        sender = in.readString();
        contentType = in.readString();
        content = in.readString();
        time = in.readLong();
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        dest.writeLong(msgId);
        dest.writeString(sender);
        dest.writeString(contentType);
        dest.writeString(content);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SDPConvMessage{" + "conversationId=" + conversationId + ", " + "msgId=" + msgId + ", " + "sender=" + sender + ", " + "contentType=" + contentType + ", " + "content=" + content + ", " + "time=" + time + "}";
    }

    /**
     * Android's Parcelable contract needs a public static field with this name. SDPSubscribedConv
     * also passes it directly to readTypedList to rebuild each list element.
     */
    public static final Creator<SDPConvMessage> CREATOR = new Creator<SDPConvMessage>() {
        @Override
        public SDPConvMessage createFromParcel(Parcel in) {
            return new SDPConvMessage(in);
        }

        @Override
        public SDPConvMessage[] newArray(int size) {
            return new SDPConvMessage[size];
        }
    };
}
