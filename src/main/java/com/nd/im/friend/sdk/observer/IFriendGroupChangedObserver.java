/*
 * Callbacks for friend-group changes: a full load, a group added or renamed, and a group removed,
 * for which only the id is passed.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;

/**
 * Told when the friend groups change.
 */
public interface IFriendGroupChangedObserver {
    void onInitFriendGroup();

    void onAddFriendGroup(FriendGroup friendGroup);

    void onRemoveFriendGroup(long friendGroupId);

    void onRenameFriendGroup(FriendGroup friendGroup);
}
