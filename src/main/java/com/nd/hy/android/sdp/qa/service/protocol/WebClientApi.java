package com.nd.hy.android.sdp.qa.service.protocol;

import com.nd.hy.android.sdp.qa.uploadimg.CsSessionVo;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import java.util.Map;

import rx.Observable;

/**
 * The Q&A web API (HOST_EQA_API): the user's Q&A permissions, the content-service upload session
 * and adopting answers.
 */
public interface WebClientApi {

    /** The user's Q&A permissions: "has_qa_auth", "is_qa_limit_user". */
    @GET("/v1/users/qa_config")
    Observable<Map<String, Object>> getUserQaConfig();

    @GET("/v1/cs/session")
    Observable<CsSessionVo> getCsSession();

    /** Adopts the answer, or takes the adoption back when the body's "is_cancel" is true. */
    @PUT("/v1/answers/{answer_id}/accept")
    Observable<QuestionReplyList.ReplyItem> adopteAnswer(@Path("answer_id") String answerId, @Body Map<String, Object> accept);
}
