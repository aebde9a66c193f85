/*
 * Keeps the dancing-avatar overlay in step with the shared DancingAvatarViewHolderList stream.
 * Each list, handled on the main thread, destroys the previous holders, clears the container and
 * shows only the last holder. onResume is passed to every current holder, including those not
 * shown. onDestroy ends the subscription, tears down the container and destroys the holders,
 * leaving the container null.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

class DancingAvatarViewDisplay {
    private static final String TAG = "DancingAvatarViewDisplay";
    private Context mContext;
    /**
     * Every holder of the latest emitted list, though only the last one is displayed.
     */
    private List<IDancingAvatarViewHolder> mDancingAvatarViewList = new ArrayList<IDancingAvatarViewHolder>();
    private Subscription mDancingAvatarViewSubscription;
    private DancingAvatarViewContainer mContainer;

    DancingAvatarViewDisplay(Context context) {
        mContext = context;
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void init() {
        mContainer = new DancingAvatarViewContainer(mContext);
        mDancingAvatarViewSubscription = DancingAvatarViewHolderList.getInstance().getViewObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IDancingAvatarViewHolder>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<IDancingAvatarViewHolder> dancingAvatarViewList) {
                        // Old holders are destroyed and their views removed before the new list is
                        // copied in.
                        for (IDancingAvatarViewHolder dancingAvatarViewHolder : mDancingAvatarViewList) {
                            dancingAvatarViewHolder.onDestroy();
                        }
                        mDancingAvatarViewList.clear();
                        mContainer.removeAllViews();
                        mDancingAvatarViewList.addAll(dancingAvatarViewList);
                        // For a list [a, b, c] only c is added; an empty list leaves the overlay
                        // empty.
                        if (mDancingAvatarViewList.size() > 0) {
                            mContainer.addView(mDancingAvatarViewList.get(mDancingAvatarViewList.size() - 1));
                        }
                    }
                });
    }

    void onResume() {
        for (IDancingAvatarViewHolder dancingAvatarViewHolder : mDancingAvatarViewList) {
            dancingAvatarViewHolder.onResume();
        }
    }

    void onDestroy() {
        // The subscription is only unsubscribed while it is still active.
        if (null != mDancingAvatarViewSubscription && !mDancingAvatarViewSubscription.isUnsubscribed()) {
            mDancingAvatarViewSubscription.unsubscribe();
            mDancingAvatarViewSubscription = null;
        }
        if (null != mContainer) {
            mContainer.onDestroy();
            mContainer = null;
        }
        // Holders are destroyed after the container has removed their views.
        for (IDancingAvatarViewHolder dancingAvatarViewHolder : mDancingAvatarViewList) {
            dancingAvatarViewHolder.onDestroy();
        }
        mDancingAvatarViewList.clear();
    }
}
