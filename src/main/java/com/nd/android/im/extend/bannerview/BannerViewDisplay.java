/*
 * Shows up to three banner views, stacked vertically below the toolbar, inside a given parent
 * view. The constructor builds the container and subscribes to the shared BannerViewHolderList
 * stream. Each emitted list replaces the shown banners on the main thread. onDestroy ends the
 * subscription and destroys the current holders, and it sets the container field to null.
 */
package com.nd.android.im.extend.bannerview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

class BannerViewDisplay {
    private static final String TAG = "BannerViewDisplay";
    private static final int MAX_DISPLAY_COUNT = 3;//最多显示个数
    /**
     * Top margin in raw pixels for every banner, the first one included.
     */
    private static final int BANNER_GAP = 15;
    private LinearLayout mContainer;
    private Subscription mBannerViewSubscription;
    /**
     * Holders currently on screen. They are replaced as a whole on each emission and destroyed in
     * onDestroy.
     */
    private final List<IBannerViewHolder> mHolderList = new ArrayList<IBannerViewHolder>();

    BannerViewDisplay(ViewGroup view) {
        initContainer(view);
        BannerViewHolderList bannerViewHolderList = BannerViewHolderList.getInstance();
        //接受上游event
        mBannerViewSubscription = bannerViewHolderList.getViewObservable()
                .sample(500, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IBannerViewHolder>>() {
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
                    public void onNext(List<IBannerViewHolder> viewHolders) {
                        // Each emission is a full snapshot, so the previous views go before the
                        // new ones are added.
                        mContainer.removeAllViews();
                        mHolderList.clear();
                        int size = viewHolders.size();
                        // For a list of five holders, size becomes 3 and only the first three are
                        // shown.
                        if (size > MAX_DISPLAY_COUNT) {
                            size = MAX_DISPLAY_COUNT;
                        }
                        mHolderList.addAll(viewHolders.subList(0, size));
                        for (IBannerViewHolder holder : mHolderList) {
                            View view = holder.getView(mContainer.getContext());
                            // addView gives the child LinearLayout params, which extend
                            // MarginLayoutParams, so the cast on the next line holds.
                            mContainer.addView(view);
                            //设置上边距
                            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, BANNER_GAP, 0, 0);
                        }

                    }
                });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initContainer(ViewGroup view) {
        mContainer = new LinearLayout(view.getContext());
        view.addView(mContainer);
        int titleHeight = view.getContext().getResources().getDimensionPixelSize(R.dimen.common_toolbar_size);//toolbar的高度
        // Each side margin is a sixth of the screen width. On a 1080 px screen that is 180 px per
        // side, which leaves 720 px for the banners.
        int leftMargin = (int) (view.getContext().getResources().getDisplayMetrics().widthPixels / 6);
        mContainer.setOrientation(LinearLayout.VERTICAL);//垂直按顺序排列横幅条
        mContainer.setGravity(Gravity.CENTER_HORIZONTAL);

        // The addView above already gave the container default params from the parent, so this
        // cast expects a FrameLayout parent. The null branch builds new params if none were set.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mContainer.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // A top margin equal to the toolbar height places the first banner just below it.
        layoutParams.setMargins(leftMargin, titleHeight, leftMargin, 0);
    }

    public void onDestroy() {
        // The subscription is only unsubscribed if it is still active.
        if (RxJavaUtils.isSubscribed(mBannerViewSubscription)) {
            mBannerViewSubscription.unsubscribe();
            mBannerViewSubscription = null;
        }
        mContainer.removeAllViews();
        mContainer = null;
        // Holders are destroyed after their views leave the container.
        for (IBannerViewHolder holder : mHolderList) {
            holder.onDestroy();
        }
        mHolderList.clear();
    }
}
