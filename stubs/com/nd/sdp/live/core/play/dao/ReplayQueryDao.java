// Stand-in for the live SDK's replay request: GET <VIDEO_LIVE_SER_URL>/replays/<rid>, and its segments
// (GET .../replays/<rid>/segments, {"items":[...]}).
package com.nd.sdp.live.core.play.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class ReplayQueryDao {
    private final String rid;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Segments {
        public List<ReplaySegment> items = new ArrayList<>();
    }

    public ReplayQueryDao(String rid) {
        this.rid = rid;
    }

    public Observable<ReplayEntity> getObservable() {
        return Observable.fromCallable(new Callable<ReplayEntity>() {
            @Override
            public ReplayEntity call() throws Exception {
                try {
                    return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/replays/" + rid).get(ReplayEntity.class);
                } catch (ResourceException e) {
                    throw new DaoException(e);
                }
            }
        });
    }

    public Observable<List<ReplaySegment>> getSegments() {
        return Observable.fromCallable(new Callable<List<ReplaySegment>>() {
            @Override
            public List<ReplaySegment> call() throws Exception {
                try {
                    Segments segments = new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/replays/" + rid + "/segments")
                            .get(Segments.class);
                    return segments == null || segments.items == null ? new ArrayList<ReplaySegment>() : segments.items;
                } catch (ResourceException e) {
                    if (e.getStatus() != null && e.getStatus().getCode() == 404) {
                        return new ArrayList<>();
                    }
                    throw new DaoException(e);
                }
            }
        });
    }
}
