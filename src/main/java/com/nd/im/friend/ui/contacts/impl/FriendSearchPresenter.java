/*
 * Runs a keyword search against the injected SearchDataSource on the net scheduler and passes the
 * results or the error to the SearchCallback on the main thread. Each call cancels the previous
 * subscription, so only the latest keyword's outcome reaches the view.
 */
package com.nd.im.friend.ui.contacts.impl;

import android.text.TextUtils;

import com.nd.im.friend.ui.contacts.SearchContract;
import com.nd.im.friend.ui.contacts.SearchDataSource;
import com.nd.im.friend.ui.contacts.SearchResult2;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 关键字搜索的Presenter
 */
public class FriendSearchPresenter implements SearchContract {
    private SearchCallback view;
    private SearchDataSource dataSource;
    /**
     * The most recent search, kept so the next performSearch can cancel it.
     */
    private Subscription subscription;

    public FriendSearchPresenter(final SearchCallback searchView, final SearchDataSource searchDataSource) {
        this.view = searchView;
        this.dataSource = searchDataSource;
    }

    @Override
    public void performSearch(final String keyword) {
        // Cancellation happens before the empty-keyword check, so clearing the keyword also drops
        // any search still running.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (TextUtils.isEmpty(keyword)) {
            // The view receives null rather than an empty list, and no background work starts.
            view.showSearchResults((List<SearchResult2>) null);
            return;
        }
        subscription = Observable.create(new Observable.OnSubscribe<List<SearchResult2>>() {
            @Override
            public void call(final Subscriber<? super List<SearchResult2>> subscriber) {
                runSearch(subscriber);
            }

            public void runSearch(Subscriber<? super List<SearchResult2>> subscriber) {
                // Any exception from the data source becomes onError, so failures reach
                // showSearchError on the main thread.
                try {
                    List<SearchResult2> results = dataSource.search(keyword);
                    subscriber.onNext(results);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchResult2>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        e.printStackTrace();
                        view.showSearchError(e);
                    }

                    @Override
                    public void onNext(List<SearchResult2> results) {
                        showResults(results);
                    }

                    public void showResults(List<SearchResult2> results) {
                        view.showSearchResults(results);
                    }
                });
    }
}
