// Stand-in for the live-push SDK's platform change: PUT <VIDEO_LIVE_SER_URL>/broadcasts/<bid>/plat,
// delivered on the main thread.
package com.nd.sdp.livepush.core.liveinfo.dao;

import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastPlatReq;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.EditBroadcastPlatResp;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditBroadcastPlatDao {
    private final String bid;

    public EditBroadcastPlatDao(String bid) {
        this.bid = bid;
    }

    public Observable<EditBroadcastPlatResp> getObservable(final EditBroadcastPlatReq req) {
        return Observable.fromCallable(new Callable<EditBroadcastPlatResp>() {
            @Override
            public EditBroadcastPlatResp call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/broadcasts/" + bid + "/plat")
                        .put(req, EditBroadcastPlatResp.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
