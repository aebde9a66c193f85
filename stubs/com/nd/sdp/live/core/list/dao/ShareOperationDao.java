// Stand-in for the live SDK's share report: POST <VIDEO_LIVE_SER_URL>/broadcasts/<bid>/shares (sid, channel).
package com.nd.sdp.live.core.list.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.dao.req.ShareOperationReq;
import com.nd.sdp.live.core.list.dao.resp.ShareOperationResp;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class ShareOperationDao {
    private final String bid;
    private final String sid;

    public ShareOperationDao(String bid, String sid) {
        this.bid = bid;
        this.sid = sid;
    }

    public Observable<ShareOperationResp> getObservable(final ShareOperationReq req) {
        return Observable.fromCallable(new Callable<ShareOperationResp>() {
            @Override
            public ShareOperationResp call() throws Exception {
                Map<String, Object> body = new HashMap<>();
                body.put("sid", sid);
                body.put("channel", req == null ? null : req.channel);
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/broadcasts/" + bid + "/shares")
                        .post(body, ShareOperationResp.class);
            }
        });
    }
}
