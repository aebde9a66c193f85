// Stand-in for the live SDK's broadcast query of the play screen: GET <VIDEO_LIVE_SER_URL>/broadcasts/<bid>.
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.list.dao.GetVideoLiveBroadcastDao;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import rx.Observable;

public class VideoLiveBroadcastQueryDao {
    private final String bid;

    public VideoLiveBroadcastQueryDao(String bid) {
        this.bid = bid;
    }

    public Observable<VideoLiveBroadcast> getObservable() {
        return new GetVideoLiveBroadcastDao(bid).get();
    }
}
