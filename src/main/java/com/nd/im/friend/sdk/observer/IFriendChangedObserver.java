/*
 * Callbacks for changes to the friend list: a full load, a friend added, removed or edited, and
 * being followed or unfollowed.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friend.Friend;

/**
 * Told when the friend list changes.
 */
public interface IFriendChangedObserver {
    void onFriendDataInit();

    void onAddFriend(Friend friend);

    void onRemoveFriend(String friendId);

    void onFriendInfoChanged(Friend friend);

    void onBeFollowed(String friendId);

    void onBeUnFollowd(String friendId);
}
