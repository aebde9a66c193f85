/*
 * Runs a question search, keeps the last page for each full set of search arguments, and returns
 * that page when the same search later fails.
 */
package com.nd.hy.android.sdp.qa.service.cacheDao;

import com.nd.hy.android.sdp.qa.view.model.QuestionList;

import rx.Observable;

/**
 * Searched question pages, kept per query.
 */
public class QuestionListCacheDao extends BaseCacheDao<QuestionList> {

    public Observable<QuestionList> getQuestionList(String customId, String targetId, int type, String customType, String content,
                                                    Boolean isAccepted, int pageIndex, int pageSize, String bizView, boolean isMyQuestion) {
        // Every argument is part of the cache key, so page 2 of a search is cached apart from page
        // 1.
        return cached(getApi().searchQuestionList(customId, targetId, type, customType, content, isAccepted, pageIndex, pageSize, bizView, isMyQuestion),
                customId, targetId, type, customType, content, isAccepted, pageIndex, pageSize, bizView, isMyQuestion);
    }
}
