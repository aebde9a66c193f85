// Stand-in for the live SDK's anchor request: GET <VIDEO_LIVE_SER_URL>/anchors/<uid> (the anchor with the
// current user's follow status).
package com.nd.sdp.live.core.play.presenter.imp;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.play.presenter.LiveAnchorFollowStatusContract;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveAnchorFollowStatusPresenter implements LiveAnchorFollowStatusContract.Presenter {
    private final LiveAnchorFollowStatusContract.View view;

    public LiveAnchorFollowStatusPresenter(LiveAnchorFollowStatusContract.View view) {
        this.view = view;
    }

    @Override
    public void requestAnchorUserInfo(final long anchorId) {
        Observable.fromCallable(new Callable<AnchorUser>() {
            @Override
            public AnchorUser call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/anchors/" + anchorId).get(AnchorUser.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AnchorUser>() {
                    @Override
                    public void call(AnchorUser anchorUser) {
                        if (anchorUser != null) {
                            view.setLiveAnchorFollowStatus(anchorUser);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
