/*
 * Runs the load that a subclass supplies, on the io scheduler, and delivers the result on the ui
 * scheduler. start shows the loading view first; getPkDetail reloads without it. Results reach the
 * view only while it is added, and a null result is shown as an error. Every load is kept in one
 * composite subscription, which unSubscribe clears.
 */
package com.nd.ele.android.exp.pk.vp.prepare.base;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the details that the prepare page shows; a subclass says where from.
 */
public abstract class BasePreparePresenter {
    protected final BasePrepareContract.View mView;
    protected final BaseSchedulerProvider mSchedulerProvider;
    /**
     * clear(), not unsubscribe(), is used on it, so the composite stays usable and a later
     * getPkDetail can still add to it.
     */
    protected final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BasePreparePresenter(BasePrepareContract.View view, BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mSchedulerProvider = schedulerProvider;
    }

    protected abstract Observable<PkDetailV2> loadPkDetail();

    public void start() {
        mView.showLoading();
        getPkDetail();
    }

    public void getPkDetail() {
        // Each call adds a new subscription, so repeated pulls can run loads side by side, and
        // each one reports to the view.
        mSubscriptions.add(loadPkDetail()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Subscriber<PkDetailV2>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A result that arrives after the fragment is detached is dropped, not
                        // shown.
                        if (mView.isAdded()) {
                            mView.showErrorIndicator(e);
                        }
                    }

                    @Override
                    public void onNext(PkDetailV2 pkDetailV2) {
                        if (!mView.isAdded()) {
                            return;
                        }
                        if (pkDetailV2 == null) {
                            // A null body is shown as a failure with a null throwable.
                            mView.showErrorIndicator(null);
                        } else {
                            mView.refreshView(pkDetailV2);
                        }
                    }
                }));
    }

    /** The page found its time zone over although the details say otherwise: load them again. */
    public void refreshExamDetailByErrorStatus() {
        getPkDetail();
    }

    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
