package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A request to become friends: the other user's URI, the state (see RequestStatus) and the friend
 * group the new friend goes to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendRequest {
    @JsonProperty("uri")
    private String uri;
    @JsonProperty("state")
    private int state;
    @JsonProperty("friend_group_id")
    private long friendGroupId;
    @JsonProperty("message")
    private String message;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(long friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
