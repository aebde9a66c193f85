/*
 * Fetches the server's state for the app over REST when subscribed, and lets stop and syncConfig
 * each emit a single null so that their subscribers go ahead.
 */
package com.nd.pluto.apm.state;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.net.resp.QueryStateResp;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;

/**
 * Started: the server's state comes from GET <server>/state?app_id=..; stopping and passing on a
 * configuration go ahead.
 */
public class RunningState extends ApmState {

    @Override
    public Observable<QueryStateResp> checkSystem(Context context, final PlutoApmConfig config) {
        // Observable.create runs the request on whichever thread subscribes, once per
        // subscription; nothing is cached.
        return Observable.create(new Observable.OnSubscribe<QueryStateResp>() {
            @Override
            public void call(Subscriber<? super QueryStateResp> subscriber) {
                try {
                    QueryStateResp resp = new ClientResource(config.getServer() + "/state?app_id=" + config.getAppid())
                            .get(QueryStateResp.class);
                    // A null body becomes an empty response, so subscribers see no disabled types
                    // rather than null.
                    subscriber.onNext(resp == null ? new QueryStateResp() : resp);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    // Only a ResourceException is routed to onError.
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Void> stop() {
        return Observable.just(null);
    }

    @Override
    public Observable<Void> syncConfig() {
        return Observable.just(null);
    }
}
