/*
 * Fetches pages of the user's answers through the client API, keeps the last page for each
 * argument set, and returns that page when a later request fails.
 */
package com.nd.hy.android.sdp.qa.service.cacheDao;

import com.nd.hy.android.sdp.qa.view.model.MyAnswerList;

import rx.Observable;

/**
 * Pages of the user's answers, kept per query.
 */
public class MyAnswerCacheDao extends BaseCacheDao<MyAnswerList> {

    public Observable<MyAnswerList> getMyAnswers(String customId, String customType, Boolean isAccepted, int pageIndex, int pageSize) {
        return cached(getApi().getMyAnswers(customId, customType, isAccepted, pageIndex, pageSize),
                customId, customType, isAccepted, pageIndex, pageSize);
    }
}
