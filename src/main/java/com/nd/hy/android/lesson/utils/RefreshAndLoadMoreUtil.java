/*
 * load() runs any page observable on the io scheduler and delivers it on the main thread, then
 * replaces the adapter items for a first page or appends them otherwise. mCount (items shown) and
 * mTotal (last reported total) drive the scroll listener, and mLoading stops a second fetch while
 * one runs. Network loads cancel the previous network subscription, while the cached query neither
 * cancels one nor is kept for cancelling.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A paged list: query() shows the kept first page, requestRefresh() fetches the first page again,
 * and scrolling to the end fetches the next page while fewer items than the total are shown. An
 * empty list or a failed first page shows the state view in place of the list.
 *
 * @param <T> a page as the list reads it (items and total)
 * @param <R> a page as the observables give it
 */
public abstract class RefreshAndLoadMoreUtil<T, R> {

    /** The list's adapter, which shows the items it is given. */
    public abstract static class ListIntermediary<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public abstract void setItems(List<E> items);

        public abstract void addItems(List<E> items);
    }

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final ListIntermediary mIntermediary;
    private final int mLimit;
    private StateViewManager mStateViewManager;
    private NestedScrollView mStateLayout;
    private String mEmptyTip;
    private int mCount;
    private int mTotal;
    private boolean mLoading;
    private Subscription mSubscription;

    public RefreshAndLoadMoreUtil(Context context, RecyclerView recyclerView, LinearLayoutManager layoutManager,
                                  ListIntermediary intermediary, int limit) {
        mRecyclerView = recyclerView;
        mLayoutManager = layoutManager;
        mIntermediary = intermediary;
        mLimit = limit;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(intermediary);
        // Checked on every scroll. With 20 of 45 items shown, nothing loading and position 19
        // visible, requestMore asks for start 20 with the page size as top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!mLoading && mCount < mTotal
                        && mLayoutManager.findLastVisibleItemPosition() >= mIntermediary.getItemCount() - 1) {
                    requestMore();
                }
            }
        });
    }

    public abstract List getItems(T t);

    public abstract int getTotal(T t);

    public abstract Observable<R> getQueyObservable();

    /**
     * start is the number of items already shown (0 on refresh) and top the page size.
     */
    public abstract Observable<R> getRequestObservable(int start, int top);

    /**
     * May return null; such a page is dropped and the list stays as it was.
     */
    public abstract T mapObservableT(R r);

    public void setCommonStateView(StateViewManager stateViewManager, NestedScrollView stateLayout) {
        mStateViewManager = stateViewManager;
        mStateLayout = stateLayout;
    }

    public void setEmptyTip1(String emptyTip) {
        mEmptyTip = emptyTip;
    }

    /** Shows the kept first page, if there is one. */
    public void query() {
        load(getQueyObservable(), true, true);
    }

    /** Fetches the first page again. */
    public void requestRefresh() {
        load(getRequestObservable(0, mLimit), true, false);
    }

    private void requestMore() {
        load(getRequestObservable(mCount, mLimit), false, false);
    }

    @SuppressWarnings("unchecked")
    private void load(Observable<R> observable, final boolean first, final boolean cached) {
        // Refresh or next page cancels the earlier network load so its late result can't land on
        // top of the new one; the cached query leaves it running.
        if (mSubscription != null && !cached) {
            mSubscription.unsubscribe();
        }
        mLoading = true;
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<R>() {
                    @Override
                    public void call(R r) {
                        mLoading = false;
                        // A null emission or null mapped page only ends loading; items, counts and
                        // the state view stay unchanged.
                        T page = r == null ? null : mapObservableT(r);
                        if (page == null) {
                            return;
                        }
                        List items = getItems(page);
                        if (items == null) {
                            items = new ArrayList();
                        }
                        // Taken from every page, so the end-of-list check follows the newest
                        // total.
                        mTotal = getTotal(page);
                        if (first) {
                            mCount = items.size();
                            mIntermediary.setItems(items);
                        } else {
                            mCount += items.size();
                            mIntermediary.addItems(items);
                        }
                        // The state view shows only when nothing at all is shown; an empty
                        // appended page after earlier items keeps the list visible.
                        showState(mCount == 0, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mLoading = false;
                        // Only a failed network first page with nothing shown switches to the
                        // load-fail state; failures of the cached query or of a next page just end
                        // loading and keep the items on screen.
                        if (first && !cached && mCount == 0) {
                            showState(true, true);
                        }
                    }
                });
        if (!cached) {
            mSubscription = subscription;
        }
    }

    /**
     * Toggles the list and the state layout against each other. With no StateViewManager, only
     * visibility changes; otherwise failed picks load-fail over the empty tip from setEmptyTip1.
     */
    private void showState(boolean show, boolean failed) {
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        if (mStateLayout != null) {
            mStateLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mStateViewManager == null) {
            return;
        }
        if (!show) {
            mStateViewManager.showContent();
        } else if (failed) {
            mStateViewManager.showLoadFail();
        } else {
            mStateViewManager.showEmpty(null, mEmptyTip, null);
        }
    }
}
