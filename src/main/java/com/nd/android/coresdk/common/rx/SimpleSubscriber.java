/*
 * Base RxJava Subscriber whose subclasses need only supply onNext: completion is ignored and
 * errors are just printed as stack traces.
 */
package com.nd.android.coresdk.common.rx;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

@Keep
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    public SimpleSubscriber(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
