/*
 * Declares the friend-list presenter contract: loadFriends starts a load and release ends it.
 * Results return through FriendListCallback as a pending flag, an error, or a FriendListResult
 * that pairs the friend list with the app policy.
 */
package com.nd.im.friend.ui.contacts;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;

import java.util.List;

public interface FriendListContract {
    void loadFriends();
    void release();
    
    interface FriendListCallback {
        void pending(boolean isPending);
        void error(Throwable throwable);
        void getFriendListSuccess(FriendListResult friendListResult);
    }

    class FriendListResult {
        public List<Friend> friends;
        public FriendAppPolicy policy;

        public FriendListResult(List<Friend> friends, FriendAppPolicy policy){
            this.friends = friends;
            this.policy = policy;
        }
        
        /**
         * Shorthand for the constructor; both fields stay public and can be reassigned.
         */
        public static FriendListResult of(List<Friend> friends, FriendAppPolicy policy) {
            return new FriendListResult(friends, policy);
        }
    }
}
