package com.nd.pluto.apm.state;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

/**
 * Not started: nothing to check, stop or pass on (the configuration is read at start).
 */
public class IdleState extends ApmState {

    @Override
    public Observable<QueryStateResp> checkSystem(Context context, PlutoApmConfig config) {
        return Observable.error(new IllegalStateException("APM not started"));
    }

    @Override
    public Observable<Void> stop() {
        return Observable.empty();
    }

    @Override
    public Observable<Void> syncConfig() {
        return Observable.empty();
    }
}
