// Stand-in for the live-push SDK's pinned message of a chat room.
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveTopNews {
    public long sender_uid;
    public String content;

    public long getSender_uid() {
        return sender_uid;
    }

    public String getContent() {
        return content;
    }
}
