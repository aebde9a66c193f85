/*
 * Retrofit declaration of the QA REST calls. DataClientModule binds it to the main host URL, so
 * every path here is relative to that endpoint. Methods that return an RxJava Observable send no
 * request until they are subscribed. getUsersVip is the only synchronous method: it runs on the
 * calling thread and returns the parsed body directly. Lists are paged by page_no and page_size.
 * Query parameters passed as null are left out of the URL, which makes the Boolean filters
 * optional.
 */
package com.nd.hy.android.sdp.qa.service.protocol;

import com.nd.hy.android.sdp.qa.view.model.AnswerReplyList;
import com.nd.hy.android.sdp.qa.view.model.CreateAnswerReplyVo;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.model.CreateReplyVo;
import com.nd.hy.android.sdp.qa.view.model.EditQuestionVo;
import com.nd.hy.android.sdp.qa.view.model.EditReplyVo;
import com.nd.hy.android.sdp.qa.view.model.MyAnswerList;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;
import com.nd.hy.android.sdp.qa.view.model.ReplyReturnVo;
import com.nd.hy.android.sdp.qa.view.model.vip.UserIds;
import com.nd.hy.android.sdp.qa.view.model.vip.UserInfoWapper;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ClientApi {
    /**
     * 创建问题
     */
    @POST("/v1/questions")
    Observable<CreateQuestionVo> createQuestion(@Body CreateQuestionVo createQuestionVo);

    /**
     * 编辑问题
     */
    @PUT("/v1/questions/{id}")
    Observable<CreateQuestionVo> alterQuestion(@Path("id") String questionId,
                                                       @Body CreateQuestionVo createQuestionVo);

    /**
     * Uses the same PUT path as alterQuestion, but sends an EditQuestionVo body and parses the
     * response as EditQuestionVo.
     */
    @PUT("/v1/questions/{id}")
    Observable<EditQuestionVo> editQuestion(@Path("id") String questionId, @Body EditQuestionVo editQuestionVo);

    /**
     * Fetches one question, parsed as a single QuestionList.QuestionItem rather than as a page.
     */
    @GET("/v1/questions/{id}")
    Observable<QuestionList.QuestionItem> getQuestion(@Path("id") String questionId);

    /**
     * The response body is converted as a plain String.
     */
    @DELETE("/v1/questions/{id}")
    Observable<String> deleteQuestion(@Path("id") String questionId);

    /**
     * 我的提问+关注的问题+我的回答+所有问题
     * @param targetId 即customId
     */
    @GET("/v2/questions/search")
    Observable<QuestionList> searchQuestionList(@Query("custom_id") String targetId,
                                                @Query("target_id") String from,
                                                @Query("type") int pageType,
                                                @Query("custom_type") String customType,
                                                @Query(value = "content", encodeValue = false) String content,
                                                @Query("is_accepted") Boolean isAccepted,
                                                @Query("page_no") int pageNo,
                                                @Query("page_size") int pageSize,
                                                @Query("biz_view") String bizView,
                                                @Query("is_my_question") boolean isUserQaLimit);

    /**
     * 关注的问题
     */
    @GET("/v1/questions/mine/follows")
    Observable<QuestionList> getFollowQuestionList(
            @Query("custom_type") String customId,
            @Query("is_accepted") Boolean isAccepted,
            @Query("is_my_question") Boolean isUserQaLimit,
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize);

    /**
     * Calls the same search path as searchQuestionList but sends only type, paging and custom_id.
     * The other filters are not sent at all.
     */
    @GET("/v2/questions/search")
    Observable<QuestionList> getQuestionList(@Query("type") int pageType,
                                             @Query("page_no") int pageNo,
                                             @Query("page_size") int pageSize,
                                             @Query("custom_id") String targetId);

    /**
     * Passing null for isAccepted drops the is_accepted parameter, so answers are not filtered on
     * it.
     */
    @GET("/v2/answers/mine")
    Observable<MyAnswerList> getMyAnswers(@Query("custom_id") String customId,
                                          @Query("custom_type") String cutomType,
                                          @Query("is_accepted") Boolean isAccepted,
                                          @Query("page_no") int pageNo,
                                          @Query("page_size") int pageSize);

    /**
     * Answers to one question, selected by question_id.
     */
    @GET("/v1/answers/search")
    Observable<QuestionReplyList> getReplyList(@Query("question_id") String questionId,
                                               @Query("page_no") int pageNo,
                                               @Query("page_size") int pageSize);

    /**
     * Replies under a single answer, selected by answer_to_id, one page at a time.
     */
    @GET("/v1/replies/search")
    Observable<AnswerReplyList> getAnswerReplyList(@Query("answer_to_id") String id,
                                                   @Query("page_no") int pageNo,
                                                   @Query("page_size") int pageSize);


    /**
     * Posts a new answer. The same Vo type carries the request and the returned answer.
     */
    @POST("/v1/answers")
    Observable<CreateReplyVo> createReply(@Body CreateReplyVo createReplyVo);

    /**
     * Posts a reply to an answer. The result is parsed as ReplyReturnVo, not as the request type.
     */
    @POST("/v1/replies")
    Observable<ReplyReturnVo> addAnswerReply(@Body CreateAnswerReplyVo createAnswerReplyVo);

    /**
     * Updates the answer whose id is in the path with the fields of the body.
     */
    @PUT("/v1/answers/{id}")
    Observable<EditReplyVo> editReply(@Path("id") String answerId,
                                      @Body EditReplyVo editReplyVo);

    @DELETE("/v1/answers/{id}")
    Observable<String> deleteReply(@Path("id") String answerId);

    /**
     * Removes a reply under an answer, whereas deleteReply removes the answer itself.
     */
    @DELETE("/v1/replies/{id}")
    Observable<String> deleteAnswerReply(@Path("id") String answerReplyId);

    /**
     * Following and unfollowing share this path. Only the HTTP method, POST or DELETE, tells them
     * apart.
     */
    @POST("/v1/questions/{question_id}/follow")
    Observable<String> followQuestion(@Path("question_id") String questionId);

    @DELETE("/v1/questions/{question_id}/follow")
    Observable<String> cancelFollowQuestion(@Path("question_id") String questionId);

    /**
     * Like and unlike also share one path, and both return the answer as a ReplyItem, so the
     * caller gets the answer back after the change.
     */
    @POST("/v1/answers/{answer_id}/like")
    Observable<QuestionReplyList.ReplyItem> answerLike(@Path("answer_id") String answer_id);

    @DELETE("/v1/answers/{answer_id}/like")
    Observable<QuestionReplyList.ReplyItem> answerDisLike(@Path("answer_id") String answer_id);

    /**
     * The path starts with a slash, so it is joined to the same main host URL as the other calls
     * and carries a fixed query string. With no Observable it executes synchronously, so it must
     * not be called on the Android main thread.
     */
    @POST("/api-userinfo/v0.1/users/C01/infos/actions/query?platform=Web")
    public UserInfoWapper getUsersVip(@Body UserIds userIds);
}
