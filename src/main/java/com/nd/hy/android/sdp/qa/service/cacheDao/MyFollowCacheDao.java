/*
 * Fetches pages of followed questions and keeps the last page for each argument set as the
 * fallback for a failed request.
 */
package com.nd.hy.android.sdp.qa.service.cacheDao;

import com.nd.hy.android.sdp.qa.view.model.QuestionList;

import rx.Observable;

/**
 * Pages of the questions the user follows, kept per query.
 */
public class MyFollowCacheDao extends BaseCacheDao<QuestionList> {

    public Observable<QuestionList> getFollowQuestionList(String customType, Boolean isAccepted, int pageIndex, int pageSize, Boolean isMyQuestion) {
        // isMyQuestion goes to the API before the page index and size, unlike the method's own
        // parameter order.
        return cached(getApi().getFollowQuestionList(customType, isAccepted, isMyQuestion, pageIndex, pageSize),
                customType, isAccepted, isMyQuestion, pageIndex, pageSize);
    }
}
