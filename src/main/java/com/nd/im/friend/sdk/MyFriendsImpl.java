/*
 * Implements MyFriends as one shared instance that turns each operation into a REST call through
 * ClientResource. Each call builds its URL from the IM component's FRIEND_URL property. Reads
 * mostly treat 404 as "nothing stored" and return an empty or default result. Other failures
 * become ProxyException, or IllegalStateException for friend lists, while friend-request loads
 * swallow every failure. The service returns the full list and page() slices it locally. Observers
 * live in copy-on-write lists; acceptFriend notifies the friend observers once both of its calls
 * succeed.
 */
package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendPage;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.sdk.observer.IFriendGroupChangedObserver;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Friends over the friend service (FRIEND_URL of the IM component): friends, friend groups,
 * friend requests and the app's friend policy. Changes are told to the observers.
 */
public final class MyFriendsImpl implements MyFriends {
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static final MyFriendsImpl INSTANCE = new MyFriendsImpl();
    private static final String IM_COMPONENT = "com.nd.social.im";
    private static final String FRIEND_URL = "FRIEND_URL";

    /**
     * Copy-on-write lets observers be added or removed while a notification loop is iterating,
     * without a ConcurrentModificationException.
     */
    private final List<IFriendChangedObserver> friendObservers = new CopyOnWriteArrayList<>();
    private final List<IFriendGroupChangedObserver> groupObservers = new CopyOnWriteArrayList<>();

    private MyFriendsImpl() {
    }

    public static MyFriendsImpl getInstance() {
        return INSTANCE;
    }

    /**
     * The base is read on every call, and exactly one slash joins it to the path. For example,
     * base "x/v1" or "x/v1/" with path "policy" both give "x/v1/policy", and an absent property
     * gives "/policy".
     */
    private static String url(String path) {
        String base = AppFactory.instance().getConfigManager().getServiceBean(IM_COMPONENT).getProperty(FRIEND_URL, "");
        return base + (base.endsWith("/") ? "" : "/") + path;
    }

    @Override
    public FriendAppPolicy getFriendAppPolicy() throws ProxyException {
        try {
            return new ClientResource(url("policy")).get(FriendAppPolicy.class);
        } catch (ResourceException e) {
            throw new ProxyException(e);
        }
    }

    /** The groups, the default group 0 first even when the service has none stored. */
    @Override
    public List<FriendGroup> getFriendGroupList() throws ProxyException {
        List<FriendGroup> groups = new ArrayList<>();
        // The default group 0 is always first; any stored group with id 0 is skipped below, so it
        // appears only once.
        groups.add(new FriendGroup(0, null));
        try {
            FriendGroup[] stored = new ClientResource(url("friendgroups")).get(FriendGroup[].class);
            if (stored != null) {
                for (FriendGroup group : stored) {
                    if (group.getFriendGroupId() != 0) {
                        groups.add(group);
                    }
                }
            }
        } catch (ResourceException e) {
            // 404 means no groups are stored, and the list holding only group 0 is returned.
            if (e.getStatus().getCode() != 404) {
                throw new ProxyException(e);
            }
        }
        return groups;
    }

    @Override
    public FriendPage getFriendListByPage(long friendGroupId, int page, int size) {
        List<Friend> friends = new ArrayList<>();
        try {
            // A negative group id fetches every friend; otherwise the group filters by query, for
            // example group 3 gives "friends?friend_group_id=3".
            Friend[] stored = new ClientResource(url(friendGroupId < 0 ? "friends"
                    : "friends?friend_group_id=" + friendGroupId)).get(Friend[].class);
            if (stored != null) {
                friends.addAll(Arrays.asList(stored));
            }
        } catch (ResourceException e) {
            if (e.getStatus().getCode() != 404) {
                // Wrapped unchecked because this method declares no ProxyException.
                throw new IllegalStateException(e);
            }
            // no friends stored
        }
        // The page is sliced locally, so every call fetches the whole friend list first.
        return new FriendPage(page(friends, page, size));
    }

    @Override
    public List<FriendRequest> getFriendRequestsByPage(int page, int size) {
        try {
            FriendRequest[] stored = new ClientResource(url("friendrequests")).get(FriendRequest[].class);
            // A null body is treated as an empty list before paging.
            return page(stored == null ? new ArrayList<FriendRequest>() : Arrays.asList(stored), page, size);
        } catch (ResourceException e) {
            // Any failure, not only 404, gives an empty list here.
            return new ArrayList<>();
        }
    }

    @Override
    public boolean deleteFriendRequest(String uri) throws ProxyException {
        try {
            new ClientResource(url("friendrequests/" + uri)).delete(String.class);
            return true;
        } catch (ResourceException e) {
            // 404 gives false, meaning there was no such request; a successful delete gives true.
            if (e.getStatus().getCode() == 404) {
                return false;
            }
            throw new ProxyException(e);
        }
    }

    /** Makes the requester a friend in the given group; the request is then gone. */
    @Override
    public void acceptFriend(String uri, long friendGroupId) throws ProxyException {
        // Built before the calls, so the object that is stored is also the one handed to
        // observers.
        Friend friend = new Friend(uri, friendGroupId);
        try {
            // The friend is stored first and the request removed second; if only the delete fails,
            // ProxyException is thrown and observers are not told.
            new ClientResource(url("friends/" + uri)).put(friend, String.class);
            new ClientResource(url("friendrequests/" + uri)).delete(String.class);
        } catch (ResourceException e) {
            throw new ProxyException(e);
        }
        for (IFriendChangedObserver observer : friendObservers) {
            observer.onAddFriend(friend);
        }
    }

    @Override
    public void addFriend(FriendRequest request) throws ProxyException {
        try {
            // The request is stored under its own uri, the same path that deleteFriendRequest and
            // acceptFriend remove.
            new ClientResource(url("friendrequests/" + request.getUri())).put(request, String.class);
        } catch (ResourceException e) {
            throw new ProxyException(e);
        }
    }

    @Override
    public void addFriendChangedObserver(IFriendChangedObserver observer) {
        friendObservers.add(observer);
    }

    @Override
    public void removeFriendChangedObserver(IFriendChangedObserver observer) {
        friendObservers.remove(observer);
    }

    @Override
    public void addFriendGroupChangedObserver(IFriendGroupChangedObserver observer) {
        groupObservers.add(observer);
    }

    @Override
    public void removeFriendGroupChangedObserver(IFriendGroupChangedObserver observer) {
        groupObservers.remove(observer);
    }

    /**
     * A negative size means "everything from offset page". Otherwise the slice is page*size up to
     * size items, and a negative start clamps to 0. With 7 items and size 3, page 1 gives indexes
     * 3 to 5, page 2 gives index 6, and page 3 starts at 9 and is empty. The slice is copied, so
     * it does not depend on the source list.
     */
    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, size < 0 ? page : page * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        int to = size < 0 ? all.size() : Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }

    static List<Friend> allFriends() {
        // Group -1 with size -1 fetches every friend in one slice. The result is read-only, and a
        // non-404 failure surfaces as IllegalStateException.
        return Collections.unmodifiableList(INSTANCE.getFriendListByPage(-1L, 0, -1).getList());
    }
}
