/*
 * Loads the friend group list from MyFriendsImpl on the network scheduler and passes each group to
 * subclass hooks on that thread. The outcome reaches the main thread through onLoadError. When
 * observing, each group change notification goes into a subject, is debounced, and becomes a fresh
 * loadGroups call on the main thread. The constructor starts no load, so subclasses call
 * loadGroups for the first one. release unregisters the observer and cancels both subscriptions.
 */
package com.nd.im.friend.ui.contacts.impl;

import android.content.res.Resources;

import com.nd.app.preschool.training.R;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.observer.IFriendGroupChangedObserver;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

abstract class FriendGroupListPresenter implements IFriendGroupChangedObserver {
    /**
     * Each fetch replaces this list from the background thread, and it becomes null if the SDK
     * returns no list.
     */
    protected List<FriendGroup> friendGroups = new ArrayList<>();
    private Resources resources;
    private PublishSubject<?> changeSubject;
    private Subscription reloadSubscription;
    private Subscription loadSubscription;

    public FriendGroupListPresenter(Resources resources) {
        this(resources, true);
    }
    /**
     * With observe false, nothing is registered and changeSubject stays null, so the change
     * callbacks do nothing and only explicit loadGroups calls refresh the data.
     */
    public FriendGroupListPresenter(Resources resources, boolean observe){
        this.resources = resources;
        if (observe) {
            MyFriendsImpl.getInstance().addFriendGroupChangedObserver(this);
            changeSubject = PublishSubject.create();
            // Debounce collapses bursts: three notifications 20 ms apart yield a single reload 80
            // ms after the last one.
            reloadSubscription = changeSubject.debounce(80, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            loadGroups();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        void handleError(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }
    /**
     * Unregistering first stops new notifications from reaching the subject; the fields are nulled
     * so a repeated release skips the unsubscribe calls.
     */
    public void release(){
        MyFriendsImpl.getInstance().removeFriendGroupChangedObserver(this);
        if (reloadSubscription != null){
            reloadSubscription.unsubscribe();
            reloadSubscription = null;
        }
        if (loadSubscription != null){
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
    }
    protected void loadGroups() {
        // While a load is still running, this call does nothing; once the previous subscription
        // has terminated it reads as unsubscribed and a new load may start.
        if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
            loadSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    emitGroups(subscriber);
                }

                private void emitGroups(Subscriber<? super Void> subscriber) {
                    fetchGroups(subscriber);
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<Void>() {
                         @Override
                         public void call(Void aVoid) {
                             onSuccess(aVoid);
                         }

                         void onSuccess(Void aVoid) {
                             // Success is signalled as onLoadError(null), so subclasses must treat
                             // a null throwable as a finished load.
                             onLoadError(null);
                         }
                     },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        void handleError(Throwable throwable) {
                            // Any exception from the SDK call or from the hooks arrives here as a
                            // non-null throwable on the main thread.
                            onLoadError(throwable);
                        }
                    });
        }
    }

    private void fetchGroups(Subscriber<? super Void> subscriber) {
        try {
            // This runs on the network scheduler, so this field write and the hooks below happen
            // off the main thread.
            friendGroups = MyFriendsImpl.getInstance().getFriendGroupList();
            if (friendGroups != null) {
                onGroupsLoaded();
                for (FriendGroup g : friendGroups) {
                    // Group id 0 gets the localized default name before its hook sees it.
                    if (g.getFriendGroupId() == 0) {
                        g.setName(resources.getString(R.string.im_my_friend));
                    }
                    onGroupLoaded(g);
                }
            }
            // onNext fires even when the list is null, so a null list is still reported as
            // success.
            subscriber.onNext(null);
        }
        catch (Exception e) {
            subscriber.onError(e);
        }
    }
    
    protected abstract void onLoadError(Throwable throwable);

    /**
     * Called once per successful fetch, before the per-group calls, on the background thread.
     */
    @SuppressWarnings({
            "EmptyMethod",
            "EmptyMethod"
    })
    protected void onGroupsLoaded() {

    }

    /**
     * Called for each group in list order, after any default-name rename.
     */
    @SuppressWarnings({
            "EmptyMethod",
            "EmptyMethod"
    })
    protected void onGroupLoaded(FriendGroup groups) {

    }

    /**
     * 初始化全部好友组时触发
     */
    @Override
    public void onInitFriendGroup() {
        if (changeSubject != null){
            changeSubject.onNext(null);
        }
    }

    /**
     * 添加好友组时触发
     */
    @Override
    public void onAddFriendGroup(FriendGroup friendGroup) {
        // Add, remove and rename all route through onInitFriendGroup, so every kind of change
        // triggers the same full debounced reload.
        onInitFriendGroup();
    }

    /**
     * 删除好友组时触发
     *
     * @param friendGroupId 删除的好友组id
     */
    @Override
    public void onRemoveFriendGroup(long friendGroupId) {
        onInitFriendGroup();
    }

    /**
     * 修改好友组时触发
     */
    @Override
    public void onRenameFriendGroup(FriendGroup friendGroup) {
        onInitFriendGroup();
    }
}
