// Stand-in for the live SDK's follower count request: GET <VIDEO_LIVE_SER_URL>/users/<uid>/follows/num.
package com.nd.sdp.live.core.list.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.bean.FollowsNum;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;

public class GetFollowsNumDao {
    private final long uid;

    public GetFollowsNumDao(long uid) {
        this.uid = uid;
    }

    public Observable<FollowsNum> get() {
        return Observable.fromCallable(new Callable<FollowsNum>() {
            @Override
            public FollowsNum call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/users/" + uid + "/follows/num")
                        .get(FollowsNum.class);
            }
        });
    }
}
