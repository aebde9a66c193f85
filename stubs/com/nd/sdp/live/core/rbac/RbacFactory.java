// Stand-in for the live SDK's permission checks: a code is granted when the RBAC service grants it to
// the current user (see RbacAspect.isGranted).
package com.nd.sdp.live.core.rbac;

import android.util.Log;

import com.nd.social.rbac.aspect.RbacAspect;

import java.util.concurrent.Callable;

import rx.Observable;

public enum RbacFactory {
    Instance;

    /** Whether the reward entrance is granted; set by the live component at start. */
    public static boolean CLOSE_LIVE_REWARD = false;
    /** Whether sharing a broadcast is granted; set by the live component at start. */
    public static boolean CLOSE_SHARE_LIVE = false;
    /** Whether red envelopes in a broadcast are granted; set by the live component at start. */
    public static boolean CLOSE_RED_ENVELOPE = false;

    public Observable<Boolean> check(final String code) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RbacAspect.isGranted(code);
            }
        });
    }

    public void log(String message) {
        Log.d("LiveRbac", message);
    }
}
