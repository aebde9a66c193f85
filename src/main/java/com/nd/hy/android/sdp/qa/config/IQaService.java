package com.nd.hy.android.sdp.qa.config;

import com.nd.hy.android.sdp.qa.view.model.QuestionList;

/**
 * A question source a host app may give in place of the Q&A service.
 */
public interface IQaService {
    QuestionList getQaList(String targetId, int type, int pageIndex, int pageSize);
}
