// Stand-in for the live SDK's gift total: GET <VIDEO_CHARGE_SER_URL>/broadcasts/<bid>/gifts/count?type=<type>.
package com.nd.sdp.live.core.play.presenter.imp;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftCountContract;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveGiftCountPresenter implements ILiveGiftCountContract.Presenter {
    private final ILiveGiftCountContract.View view;

    public LiveGiftCountPresenter(ILiveGiftCountContract.View view) {
        this.view = view;
    }

    @Override
    public void refreshGiftCount(final String bid, final String type) {
        Observable.fromCallable(new Callable<LiveGiftCountEntity>() {
            @Override
            public LiveGiftCountEntity call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getProperty("VIDEO_CHARGE_SER_URL") + "/broadcasts/" + bid
                        + "/gifts/count?type=" + type).get(LiveGiftCountEntity.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveGiftCountEntity>() {
                    @Override
                    public void call(LiveGiftCountEntity entity) {
                        view.refreshGiftCount(entity, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.refreshGiftCount(null, new BaseException(throwable));
                    }
                });
    }
}
