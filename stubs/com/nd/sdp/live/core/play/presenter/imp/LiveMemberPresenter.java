// Stand-in for the live SDK's viewer count: GET <VIDEO_LIVE_SER_URL>/broadcasts/<bid>/members/count
// ({"count": n}), once on request and then every 30 s while polling.
package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.presenter.ILiveMemberContract;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LiveMemberPresenter implements ILiveMemberContract.Presenter {
    private static final long POLLING_SECONDS = 30;
    private final ILiveMemberContract.View view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription polling;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MemberCount {
        public long count;
    }

    public LiveMemberPresenter(Context context, ILiveMemberContract.View view) {
        this.view = view;
    }

    private Observable<MemberCount> count(final String bid) {
        return Observable.fromCallable(new Callable<MemberCount>() {
            @Override
            public MemberCount call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/broadcasts/" + bid + "/members/count")
                        .get(MemberCount.class);
            }
        });
    }

    @Override
    public void requestRoomMemberAccount(String bid, final boolean isDebug) {
        subscriptions.add(count(bid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MemberCount>() {
                    @Override
                    public void call(MemberCount memberCount) {
                        if (view.canOperateView() && memberCount != null) {
                            view.setChatRoomMemberNum((int) memberCount.count);
                            view.refreshChatRoomAccount(String.valueOf(memberCount.count), isDebug, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.canOperateView()) {
                            view.refreshChatRoomAccount(null, isDebug, new BaseException(throwable));
                        }
                    }
                }));
    }

    @Override
    public void startRoomMemberAccountPolling(final String bid) {
        if (polling != null) {
            polling.unsubscribe();
        }
        polling = Observable.interval(POLLING_SECONDS, POLLING_SECONDS, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<MemberCount>>() {
                    @Override
                    public Observable<MemberCount> call(Long tick) {
                        return count(bid).onErrorResumeNext(Observable.<MemberCount>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MemberCount>() {
                    @Override
                    public void call(MemberCount memberCount) {
                        if (view.canOperateView() && memberCount != null) {
                            view.setChatRoomMemberNum((int) memberCount.count);
                            view.refreshChatRoomAccount(String.valueOf(memberCount.count), null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        subscriptions.add(polling);
    }

    @Override
    public void destroy() {
        subscriptions.clear();
    }
}
