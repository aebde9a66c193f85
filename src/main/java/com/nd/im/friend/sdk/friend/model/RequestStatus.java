/*
 * Maps each friend request state to the int that FriendRequest carries in its state field, 0 to 2.
 */
package com.nd.im.friend.sdk.friend.model;

/**
 * States of a friend request.
 */
public enum RequestStatus {
    PENDING(0),
    ACCEPTED(1),
    REFUSED(2);

    private final int value;

    RequestStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
