/*
 * Declares the operations on the current user's friends. These are reading the app's friend
 * policy, friend groups, paged friends and friend requests; deleting and accepting requests;
 * sending a request; and registering observers for friend and group changes. The paged reads
 * declare no ProxyException, while the policy read, the group list and the write operations do.
 */
package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendPage;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.sdk.observer.IFriendGroupChangedObserver;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.List;

/**
 * The current user's friends, friend groups and friend requests.
 */
public interface MyFriends {
    FriendAppPolicy getFriendAppPolicy() throws ProxyException;

    List<FriendGroup> getFriendGroupList() throws ProxyException;

    /** Friends of a group (-1: of every group); size -1 means all from `page` on. */
    FriendPage getFriendListByPage(long friendGroupId, int page, int size);

    /**
     * In MyFriendsImpl, pages count from 0 with size items each, and the list is cut the same way
     * as for friends.
     */
    List<FriendRequest> getFriendRequestsByPage(int page, int size);

    /**
     * In MyFriendsImpl, a request that does not exist gives false rather than an exception.
     */
    boolean deleteFriendRequest(String uri) throws ProxyException;

    /**
     * In MyFriendsImpl, the friend is stored, the request is removed, and then friend observers
     * are told.
     */
    void acceptFriend(String uri, long friendGroupId) throws ProxyException;

    void addFriend(FriendRequest request) throws ProxyException;

    void addFriendChangedObserver(IFriendChangedObserver observer);

    void removeFriendChangedObserver(IFriendChangedObserver observer);

    void addFriendGroupChangedObserver(IFriendGroupChangedObserver observer);

    void removeFriendGroupChangedObserver(IFriendGroupChangedObserver observer);
}
