// Stand-in for the live SDK's apply form presenter: the signed-in user as proposer and presenter, the
// first product as push type, and the application sent to the live service (POST <VIDEO_LIVE_SER_URL>/applies).
package com.nd.sdp.live.core.mapply.presenter.imp;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;
import com.nd.sdp.live.core.mapply.presenter.IApplyFormBodyContract;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.torsavio.smartbaseutils.uc.NameCache;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApplyFormBodyPresenter implements IApplyFormBodyContract.Presenter {
    private final IApplyFormBodyContract.View view;

    public ApplyFormBodyPresenter(IApplyFormBodyContract.View view) {
        this.view = view;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Applied {
        public String id;
    }

    @Override
    public void requestPageBaseData() {
        final String uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        NameCache.instance.getUserNameObservable(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String name) {
                        if (view.canOperateView()) {
                            view.setProposerName(name);
                            view.setPresenterData(name);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void requestProduct() {
        new ProductDao().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> products) {
                        if (view.canOperateView() && !products.isEmpty()) {
                            view.setProduct(products.get(0));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void submit(final IApplyFormBodyContract.SubmitCallback callback) {
        final ApplySubmitRequest request = view.getApplySubmitRequest();
        if (TextUtils.isEmpty(request.getOwner_id())) {
            request.setOwner_id(String.valueOf(UCManager.getInstance().getCurrentUserId()));
        }
        Observable.fromCallable(new Callable<Applied>() {
            @Override
            public Applied call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/applies").post(request, Applied.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Applied>() {
                    @Override
                    public void call(Applied applied) {
                        callback.onSubmitted(applied == null ? null : applied.id);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onError(throwable);
                    }
                });
    }
}
