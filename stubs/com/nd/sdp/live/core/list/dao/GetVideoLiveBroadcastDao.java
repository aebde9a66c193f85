// Stand-in for the live SDK's broadcast request: GET <VIDEO_LIVE_SER_URL>/broadcasts/<bid>.
package com.nd.sdp.live.core.list.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.Callable;

import rx.Observable;

public class GetVideoLiveBroadcastDao {
    private final String bid;

    public GetVideoLiveBroadcastDao(String bid) {
        this.bid = bid;
    }

    public Observable<VideoLiveBroadcast> get() {
        return Observable.fromCallable(new Callable<VideoLiveBroadcast>() {
            @Override
            public VideoLiveBroadcast call() throws Exception {
                try {
                    return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/broadcasts/" + bid)
                            .get(VideoLiveBroadcast.class);
                } catch (ResourceException e) {
                    throw new DaoException(e);
                }
            }
        });
    }
}
