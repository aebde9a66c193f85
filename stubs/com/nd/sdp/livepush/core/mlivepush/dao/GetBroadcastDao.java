// Stand-in for the live-push SDK's broadcast requests: GET <VIDEO_LIVE_SER_URL>/broadcasts/<bid>, and an
// anchor's broadcasts, GET <VIDEO_LIVE_SER_URL>/broadcasts?owner_id=<uid>.
package com.nd.sdp.livepush.core.mlivepush.dao;

import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;

public class GetBroadcastDao {
    private final String bid;

    public GetBroadcastDao(String bid) {
        this.bid = bid;
    }

    public Observable<Broadcast> getObservable() {
        return Observable.fromCallable(new Callable<Broadcast>() {
            @Override
            public Broadcast call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/broadcasts/" + bid).get(Broadcast.class);
            }
        });
    }

    public static Observable<Broadcast[]> getOwned(final String uid) {
        return Observable.fromCallable(new Callable<Broadcast[]>() {
            @Override
            public Broadcast[] call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/broadcasts?owner_id=" + uid).get(Broadcast[].class);
            }
        });
    }
}
