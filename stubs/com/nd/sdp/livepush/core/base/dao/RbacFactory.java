// Stand-in for the live-push SDK's permission checks: a code is granted when the RBAC service grants it
// to the current user (see RbacAspect.isGranted), as for the live SDK.
package com.nd.sdp.livepush.core.base.dao;

import android.util.Log;

import com.nd.social.rbac.aspect.RbacAspect;

import java.util.concurrent.Callable;

import rx.Observable;

public enum RbacFactory {
    Instance;

    public Observable<Boolean> check(final String code) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RbacAspect.isGranted(code);
            }
        });
    }

    public void log(String message) {
        Log.d("LivePushRbac", message);
    }
}
