/*
 * Loads the user's friend groups and each group's friends, fills in each friend's sort key from
 * the contact cache, and hands one combined list to a view callback. loadFriends fetches the app
 * policy on an IO executor and then calls loadGroups. onGroupsLoaded empties the per-group map and
 * onGroupLoaded fills it one group at a time. A call to onLoadError with a null throwable is the
 * point where the map is flattened, enriched on the net scheduler and delivered on the main
 * thread. When registered, each friend-change callback triggers a full reload.
 */
package com.nd.im.friend.ui.contacts.impl;

import android.content.res.Resources;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.MyFriends;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.ui.contacts.FriendListContract;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 好友列表Presenter
 */
public class FriendListPresenter extends FriendGroupListPresenter implements IFriendChangedObserver, FriendListContract {
    /**
     * Written on the IO thread in loadFriends and read when a result is built; it keeps its
     * previous value, or null, if the policy fetch throws ProxyException.
     */
    private FriendAppPolicy appPolicy;
    private FriendListCallback view;
    /**
     * Friend lists keyed by group id; groups with a null or empty list get no entry, so lookups
     * for them return null.
     */
    private LongSparseArray<List<Friend>> friendsByGroup;
    /**
     * The background build currently in flight; replaced on each build and cancelled in release.
     */
    private Subscription subscription;

    public FriendListPresenter(final FriendListCallback view, final Resources resources, final boolean isCloseEnabled) {
        super(resources, isCloseEnabled);
        // Registers for change callbacks only when isCloseEnabled, though release removes the
        // observer either way.
        if (isCloseEnabled) {
            MyFriendsImpl.getInstance().addFriendChangedObserver(this);
        }
        this.view = view;
        friendsByGroup = new LongSparseArray<>();
    }

    @Override
    public void release() {
        super.release();
        MyFriendsImpl.getInstance().removeFriendChangedObserver(this);
        // Cancels a pending build so no result or error reaches the view after release.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onLoadError(Throwable throwable) {
        // A non-null throwable is reported as an error and nothing is built; a null one is taken
        // as the signal to assemble the list.
        if (view != null) {
            if (throwable != null) {
                view.error(throwable);
                return;
            }
            // Every path below ends with pending(false): in onError, in onFriendsLoaded, or in the
            // empty branch.
            view.pending(true);
            if (friendGroups != null && friendsByGroup != null) {
                // Drops an earlier build so an older, slower result cannot overwrite a newer one.
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                subscription = Observable.create(new Observable.OnSubscribe<FriendListResult>() {
                    @Override
                    public void call(Subscriber<? super FriendListResult> subscriber) {
                        fetchFriends(subscriber);
                    }

                    public void fetchFriends(Subscriber<? super FriendListResult> subscriber) {
                        // Friends are collected in group order. A user in two groups appears twice
                        // in allFriends and uids, and uid2friend keeps only the later Friend, so
                        // only that one gets its sort key set here.
                        Map<String, Friend> uid2friend = new HashMap<>();
                        List<Friend> allFriends = new ArrayList<>();
                        List<String> uids = new ArrayList<>();
                        for (FriendGroup group : friendGroups) {
                            List<Friend> friends = friendsByGroup.get(group.getFriendGroupId());
                            if (friends != null && !friends.isEmpty()) {
                                for (Friend friend : friends) {
                                    uids.add(friend.getUserId());
                                    uid2friend.put(friend.getUserId(), friend);
                                    allFriends.add(friend);
                                }
                            }
                        }
                        if (!uids.isEmpty()) {
                            // A single direct cache lookup for every collected id; entries whose
                            // user is null are skipped.
                            List cacheValues = ContactCacheManager.getInstance().getContactsDirect(
                                    ContactCacheType.USER, uids.toArray(new String[uids.size()]));
                            if (cacheValues != null) {
                                for (CacheValue cacheValue : (List<CacheValue>) cacheValues) {
                                    IUser user = (IUser) cacheValue.second;
                                    if (user != null) {
                                        // The uid is appended to an empty string so it matches the
                                        // String keys from getUserId.
                                        Friend friend = uid2friend.get(user.getUid() + "");
                                        if (friend != null) {
                                            // Sort key order: the friend's own full sequencer,
                                            // then the user's full nickname, then the adapter's
                                            // full nickname, then the adapter's display name. Only
                                            // the last fallback goes through toPinyin.
                                            String sequencer = friend.getFullSequencer();
                                            if (!TextUtils.isEmpty(sequencer)) {
                                                friend.setNameSimpleSequencer(sequencer);
                                            } else {
                                                String displayName = user.getNickNameFull();
                                                if (TextUtils.isEmpty(displayName)) {
                                                    displayName = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getNickNameFull(user);
                                                    if (TextUtils.isEmpty(displayName)) {
                                                        displayName = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(user);
                                                        displayName = toPinyin(displayName);
                                                    }
                                                }
                                                friend.setNameSimpleSequencer(displayName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Emits every collected friend even when the cache returned nothing;
                        // friends with no cache entry keep whatever sequencer they already had.
                        subscriber.onNext(FriendListResult.of(allFriends, appPolicy));
                        subscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<FriendListResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(final Throwable e) {
                                e.printStackTrace();
                                view.error(e);
                                view.pending(false);
                            }

                            @Override
                            public void onNext(FriendListResult data) {
                                onFriendsLoaded(data);
                            }

                            public void onFriendsLoaded(final FriendListResult data) {
                                view.getFriendListSuccess(data);
                                view.pending(false);
                            }
                        });
            } else {
                // With no groups or no map, the view gets an empty list with the current
                // appPolicy.
                view.pending(false);
                view.getFriendListSuccess(FriendListResult.of(new ArrayList<Friend>(), appPolicy));
            }
        }
    }

    /**
     * Converts only when the first character is Chinese, joining syllables with no separator and
     * no tone marks; a name starting with a Latin letter, or an empty or null string, is returned
     * unchanged.
     */
    private String toPinyin(final String srcText) {
        if (!TextUtils.isEmpty(srcText) && ChineseHelper.isChinese(srcText.charAt(0))) {
            return PinyinHelper.convertToPinyinString(srcText, "", PinyinFormat.WITHOUT_TONE);
        }
        return srcText;
    }

    @Override
    public void loadFriends() {
        // Runs on the IO executor. A ProxyException is only printed, so loadGroups still runs with
        // the previous appPolicy.
        RxJavaUtils.startActionWithExcutor(new Action0() {
            @Override
            public void call() {
                try {
                    appPolicy = MyFriendsImpl.getInstance().getFriendAppPolicy();
                } catch (ProxyException e) {
                    e.printStackTrace();
                }
                loadGroups();
            }
        }, ImComExecutor.getInstance().getIoThreadExector());
    }

    @Override
    public void onFriendDataInit() {
        loadFriends();
    }

    @Override
    public void onAddFriend(final Friend friend) {
        loadFriends();
    }

    @Override
    public void onRemoveFriend(final String friendId) {
        loadFriends();
    }

    @Override
    public void onFriendInfoChanged(final Friend friend) {
        loadFriends();
    }

    @Override
    public void onBeFollowed(final String friendId) {

    }

    @Override
    public void onBeUnFollowd(final String friendId) {

    }

    @Override
    protected void onGroupLoaded(final FriendGroup group) {
        MyFriends myFriends = MyFriendsImpl.getInstance();
        long groupId = group.getFriendGroupId();
        // The whole group is read through getFriendListByPage with arguments 0 and -1; null or
        // empty results are not stored.
        List<Friend> friends = myFriends.getFriendListByPage(groupId, 0, -1).getList();
        if (friends != null && friends.size() > 0) {
            friendsByGroup.put(groupId, friends);
        }
    }

    @Override
    protected void onGroupsLoaded() {
        friendsByGroup.clear();
    }
}
