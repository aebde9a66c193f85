// Stand-in for the live SDK's chat history of a replay: GET <VIDEO_LIVE_SER_URL>/replays/<rid>/messages
// ({"items":[...]} in time order), a page of it from offset.
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class ReplayChatHistroyDao {

    public Observable<ReplayMessageEntity> getObservable(final String rid, final int offset, final int limit) {
        return Observable.fromCallable(new Callable<ReplayMessageEntity>() {
            @Override
            public ReplayMessageEntity call() throws Exception {
                ReplayMessageEntity all;
                try {
                    all = new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/replays/" + rid + "/messages")
                            .get(ReplayMessageEntity.class);
                } catch (ResourceException e) {
                    throw new DaoException(e);
                }
                ReplayMessageEntity page = new ReplayMessageEntity();
                if (all != null && all.getItems() != null && offset < all.getItems().size()) {
                    page.setItems(new ArrayList<>(all.getItems().subList(offset, Math.min(all.getItems().size(), offset + limit))));
                }
                return page;
            }
        });
    }
}
