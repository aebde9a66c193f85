// Stand-in for the live-push SDK's gift total of a broadcast: GET <VIDEO_CHARGE_SER_URL>/broadcasts/<bid>/gifts/count.
package com.nd.sdp.livepush.core.mlivepush.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;

public class GetGiftCountDao {
    private final String bid;

    public GetGiftCountDao(String bid) {
        this.bid = bid;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GiftCount {
        /** coins received: the service's total price, in whole coins as the play screen shows it */
        @JsonProperty("total_price")
        public long amount;
    }

    public Observable<GiftCount> getObservable() {
        return Observable.fromCallable(new Callable<GiftCount>() {
            @Override
            public GiftCount call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getProperty("VIDEO_CHARGE_SER_URL") + "/broadcasts/" + bid + "/gifts/count")
                        .get(GiftCount.class);
            }
        });
    }
}
