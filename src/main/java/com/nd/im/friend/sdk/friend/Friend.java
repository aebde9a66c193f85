package com.nd.im.friend.sdk.friend;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A friend: the user's URI (user id), the friend group it is in, the remark the owner gave it, and
 * the sort key of its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Friend {
    @JsonProperty("uri")
    private String userId;
    @JsonProperty("friend_group_id")
    private long friendGroupId;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("full_sequencer")
    private String fullSequencer;
    private String nameSimpleSequencer;

    public Friend() {
    }

    public Friend(String userId, long friendGroupId) {
        this.userId = userId;
        this.friendGroupId = friendGroupId;
    }

    public String getUserId() {
        return userId;
    }

    public long getFriendGroupId() {
        return friendGroupId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** Sort key of the remark; empty when the friend has no remark. */
    public String getFullSequencer() {
        return fullSequencer;
    }

    public String getNameSimpleSequencer() {
        return nameSimpleSequencer;
    }

    public void setNameSimpleSequencer(String nameSimpleSequencer) {
        this.nameSimpleSequencer = nameSimpleSequencer;
    }
}
