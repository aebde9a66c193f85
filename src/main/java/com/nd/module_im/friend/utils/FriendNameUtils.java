/*
 * Gives the name to show for a user. When remarks are asked for, it returns the non-empty remark
 * of the first cached friend whose user id matches. Otherwise it returns the name the contact
 * cache resolves, which is the uid itself when the name can't be resolved.
 */
package com.nd.module_im.friend.utils;

import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import java.util.List;

import rx.Observable;

/**
 * Names of users as the chat shows them: a friend's remark first, when asked for, else the
 * user's name.
 */
public final class FriendNameUtils {
    private FriendNameUtils() {
    }

    public static Observable<CharSequence> getName(boolean useRemark, String uid) {
        // Friends are read from the local cache. A null list goes straight to the contact cache.
        List<Friend> friends = FriendCacheManager.getInstance().getAllFriend();
        if (useRemark && friends != null) {
            for (Friend friend : friends) {
                // A matching friend with an empty remark is passed over, so the lookup can still
                // fall through to the contact cache.
                if (friend.getUserId().equals(uid) && !TextUtils.isEmpty(friend.getRemark())) {
                    return Observable.<CharSequence>just(friend.getRemark());
                }
            }
        }
        return ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.USER, uid);
    }
}
