package com.nd.module_im.search_v2.utils;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.MyFriendsImpl;

import java.util.Locale;

/**
 * Matches a search key against contacts, ignoring case.
 */
public final class SearchUtils {
    private SearchUtils() {
    }

    /** Matches the remark the user gave the friend with this user id. */
    public static MatchTypes matchRemark(String key, String userId) {
        for (Friend friend : MyFriendsImpl.getInstance().getFriendListByPage(-1L, 0, -1).getList()) {
            if (friend.getUserId() != null && friend.getUserId().equals(userId)) {
                return contains(friend.getRemark(), key) ? MatchTypes.REMARK : MatchTypes.NO_MATCH;
            }
        }
        return MatchTypes.NO_MATCH;
    }

    /** Matches the friend's remark or the sort key of its name. */
    public static MatchTypes matchFriend(String key, Friend friend) {
        if (contains(friend.getRemark(), key)) {
            return MatchTypes.REMARK;
        }
        return contains(friend.getNameSimpleSequencer(), key) ? MatchTypes.NAME_PART : MatchTypes.NO_MATCH;
    }

    /** Matches the user's whole name, its id, or a part of its name. */
    public static MatchTypes matchUser(String key, IUser user) {
        String name = user.getNickNameFull();
        if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase(key)) {
            return MatchTypes.NAME_FULL;
        }
        if (String.valueOf(user.getUid()).equals(key)) {
            return MatchTypes.ID;
        }
        return contains(name, key) ? MatchTypes.NAME_PART : MatchTypes.NO_MATCH;
    }

    private static boolean contains(String text, String key) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(key)
                && text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }
}
