// Stand-in for the live SDK's batch follow: a status of 0 or 2 (not followed) follows the users
// (POST <VIDEO_LIVE_SER_URL>/follows/batch), 1 or 3 (followed) unfollows them (POST .../follows/batch_delete).
package com.nd.sdp.live.core.list.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchOperationReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchOperationResp;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;

public class FollowsBatchOperationDao {
    private final int followStatus;

    public FollowsBatchOperationDao(int followStatus) {
        this.followStatus = followStatus;
    }

    public Observable<FollowsBatchOperationResp> getObservable(final FollowsBatchOperationReq req) {
        return Observable.fromCallable(new Callable<FollowsBatchOperationResp>() {
            @Override
            public FollowsBatchOperationResp call() throws Exception {
                String action = followStatus == 1 || followStatus == 3 ? "batch_delete" : "batch";
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/follows/" + action)
                        .post(req, FollowsBatchOperationResp.class);
            }
        });
    }
}
