package com.nd.hy.android.sdp.qa.service.impl;

import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.uploadimg.CsSessionVo;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;

import rx.Observable;

/**
 * The Q&A web service: the picture upload session and adopting answers.
 */
public class QaWebManager extends BaseManager implements DataLayer.QaWebService {

    @Override
    public Observable<CsSessionVo> getCsSession() {
        return getWebApi().getCsSession();
    }

    @Override
    public Observable<QuestionReplyList.ReplyItem> adopteAnswer(String answerId, boolean isCancle) {
        return getWebApi().adopteAnswer(answerId, isCancle);
    }
}
