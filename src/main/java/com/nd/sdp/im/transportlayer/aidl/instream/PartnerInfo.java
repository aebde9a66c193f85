/*
 * Holds a conversation id and a uri and moves them between processes as a Parcelable.
 * writeToParcel writes the two strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so a new field must go at the same position
 * in both. A null string comes back as null.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The other side of a conversation.
 */
public class PartnerInfo implements Parcelable {
    private String conversationId;
    private String uri;

    public PartnerInfo(String conversationId, String uri) {
        this.conversationId = conversationId;
        this.uri = uri;
    }

    protected PartnerInfo(Parcel in) {
        conversationId = in.readString();
        uri = in.readString();
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        dest.writeString(uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "PartnerInfo{" + "conversationId=" + conversationId + ", " + "uri=" + uri + "}";
    }

    public static final Creator<PartnerInfo> CREATOR = new Creator<PartnerInfo>() {
        @Override
        public PartnerInfo createFromParcel(Parcel in) {
            return new PartnerInfo(in);
        }

        @Override
        public PartnerInfo[] newArray(int size) {
            return new PartnerInfo[size];
        }
    };
}
