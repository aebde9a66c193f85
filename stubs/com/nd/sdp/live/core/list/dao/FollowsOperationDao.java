// Stand-in for the live SDK's follow from a running show: POST <VIDEO_LIVE_SER_URL>/shows/<sid>/follows
// (user_id) for a status of 0 or 2, POST .../follows_delete for 1 or 3.
package com.nd.sdp.live.core.list.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.dao.resp.FollowsOperationResp;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class FollowsOperationDao {
    private final int followStatus;
    private final String sid;
    private final long userId;

    public FollowsOperationDao(int followStatus, String sid, long userId) {
        this.followStatus = followStatus;
        this.sid = sid;
        this.userId = userId;
    }

    /** @param params extra query parameters; none are needed here */
    public Observable<FollowsOperationResp> getObservable(Map<String, String> params) {
        return Observable.fromCallable(new Callable<FollowsOperationResp>() {
            @Override
            public FollowsOperationResp call() throws Exception {
                Map<String, Object> body = new HashMap<>();
                body.put("user_id", userId);
                String action = followStatus == 1 || followStatus == 3 ? "follows_delete" : "follows";
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/shows/" + sid + "/" + action)
                        .post(body, FollowsOperationResp.class);
            }
        });
    }
}
