package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.friend.Friend;

import java.util.List;

/**
 * The friends held locally once a sync has run; before that, callers read them from the service.
 */
public final class FriendCacheManager {
    private static final FriendCacheManager INSTANCE = new FriendCacheManager();
    private volatile List<Friend> friends;

    private FriendCacheManager() {
    }

    public static FriendCacheManager getInstance() {
        return INSTANCE;
    }

    /** Whether the friends were synced and are held here. */
    public boolean isCacheAfterSyner() {
        return friends != null;
    }

    public List<Friend> getAllFriend() {
        return friends;
    }

    /** Takes the friends from the service and holds them. */
    public void sync() {
        friends = MyFriendsImpl.allFriends();
    }
}
