// Stand-in for the live SDK's roll-call answer: POST <VIDEO_LIVE_SER_URL>/broadcasts/<bid>/signs with the
// session, the roll call and the status (1 signed, 0 not signed in time).
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.dao.resp.LiveRollCallResp;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class LiveRollCallDao {

    public Observable<LiveRollCallResp> getObservable(final String bid, final String sid, final String signid, final String status) {
        return Observable.fromCallable(new Callable<LiveRollCallResp>() {
            @Override
            public LiveRollCallResp call() throws Exception {
                Map<String, Object> body = new HashMap<>();
                body.put("sid", sid);
                body.put("signid", signid);
                body.put("status", status);
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/broadcasts/" + bid + "/signs")
                        .post(body, LiveRollCallResp.class);
            }
        });
    }
}
