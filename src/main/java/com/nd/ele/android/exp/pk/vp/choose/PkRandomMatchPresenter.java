/*
 * Drives the random match page. start shows the loading indicator, then fires two independent
 * requests, one for the user's own PK figures and one for a batch of random rivals. Each refresh
 * repeats only the rival request. All subscriptions go into one composite, so unSubscribe cancels
 * whatever is still in flight.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the user's own PK figures and batches of random rivals from the PK gateway.
 */
public class PkRandomMatchPresenter implements PkRandomMatchContract.Presenter {
    private final DataLayer.PkGatewayService mPkGatewayService;
    private final PkRandomMatchContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final String mPkId;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public PkRandomMatchPresenter(DataLayer.PkGatewayService pkGatewayService, PkRandomMatchContract.View view,
                                  BaseSchedulerProvider schedulerProvider, String pkId) {
        mPkGatewayService = pkGatewayService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mPkId = pkId;
    }

    @Override
    public void start() {
        // Only the rival request turns the indicator off, on success or on error. The user's own
        // figures never affect the indicator.
        mView.setLoadingIndicator(true);
        loadMyself();
        loadRandomUsers();
    }

    @Override
    public void onRefreshing() {
        loadRandomUsers();
    }

    private void loadMyself() {
        // The id comes from the signed-in user, so this always loads the current user's own row in
        // the PK.
        mSubscriptions.add(mPkGatewayService.getPkUser(mPkId, UcManagerUtil.getUserIdLong())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkUser>() {
                    @Override
                    public void call(PkUser pkUser) {
                        mView.setPkUser(pkUser);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the view gets null rather than an error, so the page can show
                        // the rivals without the user's own figures.
                        mView.setPkUser(null);
                    }
                }));
    }

    private void loadRandomUsers() {
        // Each refresh adds another subscription to the composite. Earlier ones stay there until
        // unSubscribe clears them.
        mSubscriptions.add(mPkGatewayService.getPkRandomUsers(mPkId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Subscriber<List<PkRandomUser>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(e);
                    }

                    @Override
                    public void onNext(List<PkRandomUser> pkRandomUsers) {
                        mView.setLoadingIndicator(false);
                        // Every batch, including a refresh, is passed to addHistoryList; whether
                        // it appends or replaces is up to the view.
                        mView.addHistoryList(pkRandomUsers);
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        // clear cancels the pending requests but keeps the composite usable, so start or
        // onRefreshing can subscribe again afterwards.
        mSubscriptions.clear();
    }
}
