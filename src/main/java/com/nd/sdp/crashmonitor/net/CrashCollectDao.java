/*
 * Wraps the crash report POST in an RxJava Observable, so nothing is sent until it is subscribed,
 * and each subscription sends the request again. The URL is the config's server with
 * /crash_reports appended.
 */
package com.nd.sdp.crashmonitor.net;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.resp.CollectionResp;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends crash reports to the APM server's collect API (POST <server>/crash_reports).
 */
public class CrashCollectDao {
    private final PlutoApmConfig config;

    /**
     * The context is not kept; only the config is.
     */
    public CrashCollectDao(Context context, PlutoApmConfig config) {
        this.config = config;
    }

    public Observable<CollectionResp> getObservable(final CrashReportReq request) {
        return Observable.create(new Observable.OnSubscribe<CollectionResp>() {
            @Override
            public void call(Subscriber<? super CollectionResp> subscriber) {
                try {
                    subscriber.onNext(new ClientResource(config.getServer() + "/crash_reports").post(request, CollectionResp.class));
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    // Only ResourceException reaches onError; other exceptions thrown by the call
                    // are not caught here.
                    subscriber.onError(e);
                }
            }
        });
    }
}
