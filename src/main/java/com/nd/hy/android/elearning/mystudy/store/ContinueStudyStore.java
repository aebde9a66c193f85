/*
 * Fetches the continue-study data straight from the my-study service, with nothing kept. get()
 * returns a fresh instance with no state, and each subscription to bindContinueStudyInfo makes a
 * new request.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.request.MyStudyServiceManager;

import rx.Observable;

/**
 * The continue-study reminder's data, asked of the my-study service each time.
 */
public class ContinueStudyStore {

    private ContinueStudyStore() {
    }

    public static ContinueStudyStore get() {
        return new ContinueStudyStore();
    }

    public Observable<EleContinueStudyInfo> bindContinueStudyInfo(int offset) {
        return MyStudyServiceManager.getClientApi().getContinueStudyInfo(offset);
    }
}
