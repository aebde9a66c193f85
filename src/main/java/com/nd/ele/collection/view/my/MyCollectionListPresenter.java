/*
 * Loads the user's collections page by page, PAGE_SIZE items at a time, and drives the view with
 * the results. Every request goes through getMyCollectionList: it runs on the io scheduler, is
 * observed on the ui scheduler, and its subscription is added to mSubscriptions, which unSubscribe
 * clears. mPageNo is shared state. start and onRefreshing set it to 0, onLoadingMore advances it,
 * and the callbacks read it to decide between replacing the list and appending to it. mTotalCount
 * comes from the last non-empty response and is the limit for load-more.
 */
package com.nd.ele.collection.view.my;

import com.nd.app.preschool.training.R;
import com.nd.ele.collection.data.CollectionList;
import com.nd.ele.collection.service.protocol.DataLayer;
import com.nd.ele.collection.view.base.schedulers.BaseSchedulerProvider;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的收藏列表Presenter。
 */
public class MyCollectionListPresenter implements MyCollectionListContract.Presenter {

    private final DataLayer.CollectionService mCollectionService;

    private final MyCollectionListContract.View mView;

    private final BaseSchedulerProvider mSchedulerProvider;

    private final CompositeSubscription mSubscriptions;

    private static final int PAGE_SIZE = 20;

    private int mPageNo;

    /**
     * Stays 0 until a non-empty page arrives, so load-more requests nothing before that.
     */
    private int mTotalCount;

    public MyCollectionListPresenter(DataLayer.CollectionService collectionService, MyCollectionListContract.View view, BaseSchedulerProvider schedulerProvider) {

        mCollectionService = collectionService;
        mView = view;
        mSchedulerProvider = schedulerProvider;

        mSubscriptions = new CompositeSubscription();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void start() {

        // Only start shows the full loading view; a pull-to-refresh relies on the swipe spinner
        // instead.
        mView.setLoadingIndicator(true);
        mPageNo = 0;
        getMyCollectionList();
    }

    @Override
    public void unSubscribe() {

        if (mSubscriptions != null) {
            // clear, unlike unsubscribe, leaves the composite usable, so requests added after the
            // next start are still tracked.
            mSubscriptions.clear();
        }
    }

    /**
     * 处理下拉刷新UI状态。
     */
    @Override
    public void onRefreshing() {

        mPageNo = 0;
        getMyCollectionList();
    }

    /**
     * 处理上拉加载更多UI状态。
     * @param listItemCount 已加载的列表项数。
     */
    @Override
    public void onLoadingMore(int listItemCount) {

        // Example: with mTotalCount 45 and 40 rows loaded, 40 < 45, so the page goes from 1 to 2
        // and is requested. With 45 rows loaded, only the indicator is hidden.
        if (listItemCount < mTotalCount) {
            mView.setLoadingMoreIndicator(true);
            mPageNo++;
            getMyCollectionList();
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    private void getMyCollectionList() {

        Subscription subscription = mCollectionService.getMyCollectionList(null, mPageNo, PAGE_SIZE)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<CollectionList>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(CollectionList collectionList) {

                        // Hiding the loading view also stops a refresh spinner on the view side.
                        mView.setLoadingIndicator(false);

                        // An empty or null response shows the empty tip and leaves the current
                        // rows and mTotalCount unchanged.
                        if (isCollectionListEmpty(collectionList)) {
                            mView.showErrorIndicator(R.string.ele_collect_my_collect_list_empty);
                        } else {
                            mTotalCount = collectionList.getTotal();

                            // A page number above 0 means this response is appended to the list;
                            // page 0 means a first load or refresh, which replaces it.
                            if (isLoadingMore()) {
                                mView.setLoadingMoreIndicator(false);

                            } else {
                                mView.clearListData();
                                mPageNo = 0;
                            }

                            mView.addCollectionList(collectionList.getItems());
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                        mView.setLoadingIndicator(false);
                        if (isLoadingMore()) {
                            mView.setLoadingMoreIndicator(false);
                            // Rolls the page back, so the next load-more asks for the same failed
                            // page again; for example, a failure on page 2 returns mPageNo to 1.
                            mPageNo--;
                        }
                        mView.showErrorIndicator(throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    private boolean isCollectionListEmpty(CollectionList collectionList) {
        return (collectionList == null || collectionList.getTotal() <= 0
                || collectionList.getItems() == null || collectionList.getItems().isEmpty());
    }

    private boolean isLoadingMore() {
        // Page 0 is the first page, so any higher index means a load-more is in progress.
        return mPageNo > 0;
    }
}
