package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.request.MyStudyServiceManager;

import rx.Observable;

/**
 * How many of the user's studies are in each state: asked of the service and kept.
 */
public class MyStudyStatusCountVoStore {
    private static final String KEY = "status_count";

    private MyStudyStatusCountVoStore() {
    }

    public static MyStudyStatusCountVoStore get() {
        return new MyStudyStatusCountVoStore();
    }

    public Observable<MyStudyStatusCountVo> getMyStudyStatusCountVo() {
        return MyStudyCache.keep(MyStudyServiceManager.getClientApi().getStatusCount(), KEY);
    }

    public Observable<MyStudyStatusCountVo> bindMyStudyStatusCountVo() {
        return MyStudyCache.bind(KEY);
    }
}
