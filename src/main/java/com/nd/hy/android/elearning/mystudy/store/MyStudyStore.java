package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.request.MyStudyServiceManager;

import rx.Observable;
import rx.functions.Action1;

/**
 * The user's study figures: requestStudyData asks the service and keeps the answer, bindStudyData
 * gives the kept figures (none yet: nothing) and then the service's.
 */
public class MyStudyStore {
    private static EleMyStudyData sCached;

    private MyStudyStore() {
    }

    public static MyStudyStore get() {
        return new MyStudyStore();
    }

    public Observable<EleMyStudyData> requestStudyData() {
        return MyStudyServiceManager.getClientApi().getStudyData().doOnNext(new Action1<EleMyStudyData>() {
            @Override
            public void call(EleMyStudyData data) {
                synchronized (MyStudyStore.class) {
                    sCached = data;
                }
            }
        });
    }

    public Observable<EleMyStudyData> bindStudyData() {
        EleMyStudyData cached;
        synchronized (MyStudyStore.class) {
            cached = sCached;
        }
        return cached == null ? requestStudyData() : Observable.just(cached).concatWith(requestStudyData());
    }
}
