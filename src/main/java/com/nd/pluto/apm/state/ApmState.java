package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.QcLoaderManager;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

/**
 * What the APM does in its current state (idle or running).
 */
public abstract class ApmState {

    /** A thread that makes the monitor manager (finding the monitors takes a while) and hands it to the handler. */
    public Thread findQcManagerByAsync(final int what, final Handler handler) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                findQcManagerBySync(what, handler);
            }
        }, "pluto-find-loaders");
    }

    /** Makes the monitor manager and hands it to the handler (message what, obj manager). */
    public void findQcManagerBySync(int what, Handler handler) {
        handler.sendMessage(handler.obtainMessage(what, new QcLoaderManager()));
    }

    /** The server's state for the app. */
    public abstract Observable<QueryStateResp> checkSystem(Context context, PlutoApmConfig config);

    /** Emits once when the APM may stop. */
    public abstract Observable<Void> stop();

    /** Emits once when a changed configuration is to be passed to the monitors. */
    public abstract Observable<Void> syncConfig();
}
