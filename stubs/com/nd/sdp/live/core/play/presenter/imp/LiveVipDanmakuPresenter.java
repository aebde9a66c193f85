// Stand-in for the live SDK's VIP danmaku: POST <VIDEO_LIVE_SER_URL>/broadcasts/<bid>/vip_barrages (content,
// mode); the service answers the count sent and allowed, or refuses with a code (IMP/HAS_NO_ROLE,
// IMP/BARRAGE_NUM_LIMIT).
package com.nd.sdp.live.core.play.presenter.imp;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.dao.resp.LiveVipDanmakuSendResp;
import com.nd.sdp.live.core.play.presenter.LiveVipDanmakuContract;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveVipDanmakuPresenter implements LiveVipDanmakuContract.Presenter {
    private final LiveVipDanmakuContract.View view;

    public LiveVipDanmakuPresenter(LiveVipDanmakuContract.View view) {
        this.view = view;
    }

    @Override
    public void sendVipDanmaku(final CharSequence content, final String bid, final long launchMode) {
        Observable.fromCallable(new Callable<LiveVipDanmakuSendResp>() {
            @Override
            public LiveVipDanmakuSendResp call() throws Exception {
                Map<String, Object> body = new HashMap<>();
                body.put("content", String.valueOf(content));
                body.put("mode", launchMode);
                try {
                    return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/broadcasts/" + bid + "/vip_barrages")
                            .post(body, LiveVipDanmakuSendResp.class);
                } catch (ResourceException e) {
                    throw new DaoException(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveVipDanmakuSendResp>() {
                    @Override
                    public void call(LiveVipDanmakuSendResp resp) {
                        view.refreshVipDanmakuSend(resp, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.refreshVipDanmakuSend(null, throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
                    }
                });
    }
}
