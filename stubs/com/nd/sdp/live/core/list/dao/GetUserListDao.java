// Stand-in for the live SDK's lists of the live zone: GET <VIDEO_LIVE_SER_URL>/users/<uid>/<list>, the
// user's fans or followings (people) or play_histories (the broadcasts he watched), each an array.
package com.nd.sdp.live.core.list.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;

public class GetUserListDao {
    public static final String FANS = "fans";
    public static final String FOLLOWINGS = "followings";
    public static final String PLAY_HISTORIES = "play_histories";
    private final long uid;
    private final String list;

    public GetUserListDao(long uid, String list) {
        this.uid = uid;
        this.list = list;
    }

    public <T> Observable<T[]> get(final Class<T[]> type) {
        return Observable.fromCallable(new Callable<T[]>() {
            @Override
            public T[] call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/users/" + uid + "/" + list).get(type);
            }
        });
    }
}
