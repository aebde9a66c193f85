/*
 * Searches the current user's friends by key. It collects all friends and resolves each to a user
 * from the contact cache, fetching the uncached users directly. It then matches the remark first,
 * then friend fields, then user fields, and orders hits by match weight with remark matches moved
 * to the front. It runs synchronously on the caller's thread and makes SDK and cache calls.
 */
package com.nd.im.friend.ui.contacts.impl;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.ui.config.FriendUiConfig;
import com.nd.im.friend.ui.contacts.SearchDataSource;
import com.nd.im.friend.ui.contacts.SearchResult2;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.smartcan.commons.util.language.MapHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchPresenter implements SearchDataSource {
    @Override
    public List<SearchResult2> search(String key) throws Exception {
        List<SearchResult2> searchResults = new ArrayList<>();
        // Keyed by user id string; a friend with no entry here is left out of the results.
        Map<String, IUser> userMap = new HashMap<>();

        List<Friend> friends;
        List<String> unCachedIds = new ArrayList<>();

        // step 1: 找出所有好友
        if (FriendCacheManager.getInstance().isCacheAfterSyner()) {
            friends = FriendCacheManager.getInstance().getAllFriend();
        } else {
            friends = MyFriendsImpl.getInstance().getFriendListByPage(-1L, 0, -1).getList();
        }

        // step 2: 尝试从本地缓存中找出好友对应的用户
        for (Friend friend : friends) {
            String id = friend.getUserId();
            IUser user = (IUser) ContactCacheManager.getInstance().getCache(ContactCacheType.USER).getFromCache(id);
            if (user != null) {
                userMap.put(id, user);
            } else {
                // Misses are collected so that all of them are fetched in one batched call below.
                unCachedIds.add(id);
            }
        }

        // step 3: 找不到的用户尝试通过通讯录搜索
        try {
            // A failure here is only logged; the uncached friends then have no user and are
            // skipped in step 4.
            List usersFound = ContactCacheManager.getInstance().getContactsDirect(ContactCacheType.USER, unCachedIds.toArray(new String[0]));
            if (usersFound != null) {
                // Entries are keyed by getUid() as a string, the same form that step 4 uses for
                // lookup.
                for (CacheValue u : (List<CacheValue>) usersFound)
                    userMap.put(((IUser) u.second).getUid() + "", (IUser) u.second);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // step 4: 与关键字进行匹配
        Set<String> remarkMatchedFriends = new HashSet<>();

        for (Friend friend : friends) {
            long uid = 0;
            try {
                // Non-numeric user ids are logged and skipped; a numeric id is looked up by its
                // decimal form, e.g. "1001" becomes 1001 and then "1001".
                uid = Long.valueOf(friend.getUserId());
            } catch (Exception ex) {
                ex.printStackTrace();
                continue;
            }
            IUser user = userMap.get(String.valueOf(uid));
            if (user == null) {
                continue;
            }
            MatchTypes matchTypes = SearchUtils.matchRemark(key, friend.getUserId());
            // Recorded before any fallback match so that step 5 can lift remark hits above all
            // other hits.
            if (matchTypes != MatchTypes.NO_MATCH) {
                remarkMatchedFriends.add(friend.getUserId());
            }
            if (matchTypes == MatchTypes.NO_MATCH) { // 没有匹配到再尝试匹配用户的其他信息
                matchTypes = SearchUtils.matchFriend(key, friend);
            }
            if (matchTypes == MatchTypes.NO_MATCH) {
                matchTypes = SearchUtils.matchUser(key, user);
            }
            if (matchTypes != MatchTypes.NO_MATCH) {
                String orgName = "";
                try {
                    // The organization name is looked up only when the virtual organization is
                    // available and the config enables it; any failure leaves the empty string set
                    // above.
                    if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable() && FriendUiConfig.isOrgNameEnabled()) {
                        long orgId = MapHelper.getLongValueByKey(user.getExInfo(), "org_id", 0L);
                        orgName = MapHelper.getStringValueByKey(OrgTreeAdapterManager.getInstances().getUcOrgAdapter()
                                .getOrganization(orgId).getExInfo(), "org_full_name", "");
                    } else {
                        orgName = "";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                searchResults.add(new SearchResult2(user, matchTypes, orgName));
            }

        }
        // Sorts through compareTo, so lower weights come first and negative weights come last.
        Collections.sort(searchResults);


        // step 5: 对于备注匹配的好友，移到前边
        List<SearchResult2> tmp = new ArrayList<>();
        // The two passes form a stable partition, so remark matches keep their sorted order ahead
        // of the rest. For example, sorted [A weight 1, B weight 2 with remark, C weight 3]
        // becomes [B, A, C].
        for (SearchResult2 result : searchResults) {
            if (remarkMatchedFriends.contains(result.user.getUid() + ""))
                tmp.add(result);
        }
        for (SearchResult2 result : searchResults) {
            if (!remarkMatchedFriends.contains(result.user.getUid() + ""))
                tmp.add(result);
        }

        return tmp;
    }
}
