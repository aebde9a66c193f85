/*
 * Implements the data layer's Q&A web service on the web REST client: it fetches the picture
 * upload session and sends the adoption of an answer.
 */
package com.nd.hy.android.sdp.qa.service.impl;

import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.uploadimg.CsSessionVo;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;

import java.util.HashMap;
import java.util.Map;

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
        // The body is a one-field map that carries isCancle as is_cancel.
        Map<String, Object> accept = new HashMap<>();
        accept.put("is_cancel", isCancle);
        return getWebApi().adopteAnswer(answerId, accept);
    }
}
