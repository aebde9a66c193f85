/*
 * Carries a friend group's id and name, which Jackson reads from and writes to JSON as
 * friend_group_id and name, skipping unknown fields.
 */
package com.nd.im.friend.sdk.friendGroup.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A group of friends; group 0 is the default group every user has.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendGroup {
    @JsonProperty("friend_group_id")
    private long friendGroupId;
    @JsonProperty("name")
    private String name;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the
     * annotated fields.
     */
    public FriendGroup() {
    }

    public FriendGroup(long friendGroupId, String name) {
        this.friendGroupId = friendGroupId;
        this.name = name;
    }

    public long getFriendGroupId() {
        return friendGroupId;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the name can change after construction; the group id stays fixed.
     */
    public void setName(String name) {
        this.name = name;
    }
}
