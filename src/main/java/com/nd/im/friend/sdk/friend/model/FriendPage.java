/*
 * Holds the friends of one page in the list it was given; getList returns that same list, so
 * changes to it show through.
 */
package com.nd.im.friend.sdk.friend.model;

import com.nd.im.friend.sdk.friend.Friend;

import java.util.List;

/**
 * One page of friends.
 */
public class FriendPage {
    private final List<Friend> list;

    public FriendPage(List<Friend> list) {
        this.list = list;
    }

    public List<Friend> getList() {
        return list;
    }
}
