/*
 * Groups the three service contracts the Q&A module depends on: question and answer operations,
 * web-side session and answer adoption, and course listing. It holds one implementation of each,
 * supplied at construction, and hands them out through getters. Every operation returns an RxJava
 * Observable, so results and failures reach subscribers asynchronously rather than as return
 * values. The class keeps no state beyond the three references and performs no checks on them, so
 * whatever the constructor receives, null included, is exactly what the matching getter returns.
 */
package com.nd.hy.android.sdp.qa.service;

import com.nd.hy.android.sdp.qa.uploadimg.CsSessionVo;
import com.nd.hy.android.sdp.qa.view.data.CourseList;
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
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;

/** 集中管理数据层接口*/
public class DataLayer {

    /**
     * Question, answer and comment operations; QaManager in this document implements this
     * interface.
     */
    private QaService qaService;
    private QaWebService qaWebService;
    private QaMyStudyService myStudyService;

    /**
     * Stores the three implementations as given, without null checks, so a missing service only
     * shows up when a caller uses the result of its getter.
     */
    public DataLayer(QaService qaService, QaWebService qaWebService, QaMyStudyService myStudyService){
        this.qaService = qaService;
        this.qaWebService = qaWebService;
        this.myStudyService = myStudyService;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /*QA服务接口*/
    public interface QaService{
        /**
         * 创建新问题
         * @param createQuestionVo 问题
        * */
        Observable<CreateQuestionVo> createQuestion(CreateQuestionVo createQuestionVo);
        /**
         * 编辑问题
         * @param createQuestionVo 问题
         * @param questionId  问题ID
         * */
        Observable<CreateQuestionVo> alterQuestion(String questionId, CreateQuestionVo createQuestionVo);

        /**
         * 编辑问题
         * @param questionVo 问题
         */
        Observable<CreateQuestionVo> editQuestion(final EditQuestionVo questionVo);
        /**
         * target_id 对应资源ID.<br/>
         * type 过滤问题状态.<br/>
         * @param targetId  目标ID（对应资源ID）
         * @param type  问题类型的枚举值.<br/>
         */
        Observable<QuestionList> getQuestionList(String targetId, int type, int pageIndex, int pageSize);

        /**
         * Search with every filter at once; QaManager forwards this overload to the next one with
         * useCache set to true, so the local cache is used whenever the cache DAO is globally
         * enabled.
         */
        Observable<QuestionList> searchQuestionList(String customId, String targetId, int type, String customType,
                                                    String content, Boolean isAccepted, int pageIndex, int pageSize, String bizView, boolean isMyQuestion);

        /**
         * Same search with an explicit cache switch: in QaManager the cache is read only when
         * useCache is true and the cache DAO is enabled, otherwise the REST API is called, and the
         * content text is URI-encoded before either path.
         */
        Observable<QuestionList> searchQuestionList(boolean useCache, String customId, String targetId, int type, String customType,
                                                    String content, Boolean isAccepted, int pageIndex, int pageSize, String bizView, boolean isMyQuestion);

        /**
         * 获取我回答过的问题列表<br/>
         *
         * */
        Observable<MyAnswerList> getMyAnswers(String customId, String customType,Boolean isAccept, int pageIndex, int pageSize);

        /**
         * 通过问题ID 获取问题详细
         * @param questionId 问题ID
         * */
        Observable<QuestionList.QuestionItem> getQuestion(final String questionId);

        /**
         * 删除问题
         * @param questionId 问题ID
         * */
        Observable<String> deleteQuestion(String questionId);
        /**
         * 回复列表
         * */
        Observable<QuestionReplyList> getReplyList(String questionId, int pageIndex, int pageSize);
        /**
         * 创建新回复
         * @param createReplyVo 回复请求实体对象
         * */
        Observable<CreateReplyVo> createReply(CreateReplyVo createReplyVo);
        /**
         * 编辑回复
         * @param editReplyVo 编辑回复请求实体
         * */
        Observable<EditReplyVo> editReply(EditReplyVo editReplyVo);

        /**
         * 删除回复
         * */
        Observable<String> deleteReply(String replyId);



        /**
         * 关注的问题列表
         * @param customType 应用自定义范围
         * @param isAccepted 过滤问题是否已采纳
         * @param isMyQuestion 过滤是否为自己的问题
         * @param  pageIndex 第几页
         * @param pageSize 毎页数量
         * */
        Observable<QuestionList> getFollowQuestionList(String customType,Boolean isAccepted, Boolean isMyQuestion, int pageIndex, int pageSize);




        /**
         * 关注问题
         * @param questionId 问题ID
         * */
        Observable<String> followQuestion(String questionId);

        /**
         * 取消关注问题
         * */
        Observable<String> cancelFollowQuestion(String questionId);


        /**
         * 获取某个回答的评论列表
         * */
        Observable<AnswerReplyList> getAnswerReplyList(String answerId, int pagetIndex, int pageSize);

        /**
         * Posts a comment on an answer and emits the created comment as returned by the server.
         */
        Observable<ReplyReturnVo> createAnswerReply(final CreateAnswerReplyVo createReplyVo);

        /**
         * One entry point for both directions: true likes the answer and false withdraws the like
         * (QaManager calls answerLike or answerDisLike); either way the updated answer item is
         * emitted.
         */
        Observable<QuestionReplyList.ReplyItem> answerLikeAction(String answerId,boolean isLikeAction);

        /**
         * Deletes a single comment on an answer, identified by the comment id rather than the
         * answer id.
         */
        Observable<String> deleteAnswerReply(String replyId);
    }
    /*web端服务接口*/
    public interface QaWebService{
        Observable<CsSessionVo> getCsSession();
        //采纳答案
        Observable<QuestionReplyList.ReplyItem> adopteAnswer(String answerId, boolean isCancle);

    }
    /*我的学习接口*/
    public interface QaMyStudyService {
        /**
         * Pages by a start index and a size, unlike the Q&A lists, which take a page index and a
         * page size.
         */
        Observable<CourseList> getMyCourses(int startIndex, int size);
    }

    /**
     * Returns the constructor argument unchanged, so it may be null; the same holds for the other
     * two getters.
     */
    public QaService getQaService() {
        return qaService;
    }

    public QaMyStudyService getMyStudyService() {
        return myStudyService;
    }

    public QaWebService getQaWebService(){
        return qaWebService;
    }


}
