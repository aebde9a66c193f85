/*
 * Implements the Q&A service contract on top of the REST client from BaseManager's getApi(). It
 * switches to local cache DAOs when CacheDaoConfig enables them, and for question lists to an
 * externally configured Q&A service. Several list, create and edit calls append a doOnNext that
 * turns a null payload into a BizException with the generic operation-failed text, so subscribers
 * get onError instead of a null item. Question detail, reply lists and answer comments are
 * enriched with VIP data through a further blocking getUsersVip call made inside doOnNext;
 * failures there are logged and swallowed so the main result still emits. Delete, follow, like and
 * similar calls return the API Observable unchanged.
 */
package com.nd.hy.android.sdp.qa.service.impl;

import android.net.Uri;
import android.util.Log;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.config.EleQaConfig;
import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.service.cacheDao.CacheDaoConfig;
import com.nd.hy.android.sdp.qa.service.cacheDao.MyAnswerCacheDao;
import com.nd.hy.android.sdp.qa.service.cacheDao.MyFollowCacheDao;
import com.nd.hy.android.sdp.qa.service.cacheDao.QuestionListCacheDao;
import com.nd.hy.android.sdp.qa.service.exception.BizException;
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
import com.nd.hy.android.sdp.qa.view.model.UcUserInfo;
import com.nd.hy.android.sdp.qa.view.model.vip.UserIds;
import com.nd.hy.android.sdp.qa.view.model.vip.UserInfo;
import com.nd.hy.android.sdp.qa.view.model.vip.UserInfoWapper;
import com.nd.hy.android.sdp.qa.view.model.vip.VipParams;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 问答业务逻辑
 */
public class QaManager extends BaseManager implements DataLayer.QaService {

    public QaManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Picks the source once, at call time: an externally configured Q&A service wins over the REST
     * API.
     */
    @Override
    public Observable<QuestionList> getQuestionList(final String targetId, final int type, final int pageIndex, final int pageSize) {
        if(EleQaConfig.getInstance().getQaService()!=null){//配置了外部问答服务时从其获取问题列表
            // defer postpones the blocking getQaList call until subscription, so it runs on the
            // subscriber's scheduler and each subscription fetches afresh instead of reusing one
            // result taken when this method was called.
            Observable<QuestionList> observeListQue = Observable.defer(new Func0<Observable<QuestionList>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public Observable<QuestionList> call() {
                    // The configuration is read again inside call, so a service cleared between
                    // this method and subscription would throw here.
                    QuestionList questionPageList = EleQaConfig.getInstance().getQaService().getQaList(targetId, type, pageIndex, pageSize);
                    return Observable.just(questionPageList).doOnNext(new Action1<QuestionList>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(QuestionList questionList) {
                            // The external service returns a plain value, so a null result is
                            // turned into an error here rather than emitted.
                            if (questionList == null) {
                                throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                            }
                        }
                    });
                }
            });
            return observeListQue;
        }
        // The REST method takes its arguments in a different order (type, pageIndex, pageSize,
        // targetId) from this method's parameters.
        return getApi().getQuestionList(type,pageIndex, pageSize,targetId).doOnNext(new Action1<QuestionList>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(QuestionList questionList) {
                if (questionList == null) {//数据为空抛异常
                    throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                }
            }
        }) ;

    }

    /**
     * Defaults to allowing the cache; whether it is actually used still depends on the global
     * cache DAO switch.
     */
    @Override
    public Observable<QuestionList> searchQuestionList(String custom_id, String target_id, int type, String custom_type, String content, Boolean isAccepted, int pageIndex, int pageSize, String bizView,boolean isMyQuestion) {
        return searchQuestionList(true,custom_id,target_id,type,custom_type,content,isAccepted,pageIndex,pageSize,bizView,isMyQuestion);
    }

    @Override
    public Observable<QuestionList> searchQuestionList(boolean useCache, String custom_id, String target_id, int type, String custom_type, String content, Boolean isAccepted, int pageIndex, int pageSize, String bizView, boolean isMyQuestion) {
        // Encoding happens before the path is chosen, so the cache DAO and the API both receive
        // the encoded text; for example "a b" becomes "a%20b".
        final String encodeContent = Uri.encode(content);
        Observable<QuestionList> retObservable = null;
        // Both conditions must hold: useCache false forces a network request even when caching is
        // enabled.
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable() && useCache) {//使用本地缓存时
            retObservable = new QuestionListCacheDao()
                    .getQuestionList(custom_id, target_id, type, custom_type, encodeContent, isAccepted, pageIndex, pageSize, bizView, isMyQuestion);
        } else {
            retObservable = getApi().searchQuestionList(custom_id, target_id, type, custom_type, encodeContent, isAccepted, pageIndex, pageSize, bizView, isMyQuestion);
        }
        //统一处理异常
        return retObservable.doOnNext(new Action1<QuestionList>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(QuestionList questionList) {
                if (questionList == null) {//数据为空抛异常
                    throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                }
            }
        });
    }

    /**
     * Unlike searchQuestionList there is no per-call switch; the global cache setting alone
     * decides the source.
     */
    @Override
    public Observable<MyAnswerList> getMyAnswers(String customId, String customType, Boolean isAccept, int pageIndex, int pageSize) {
        Observable<MyAnswerList> retObservale = null;
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {//使用缓存
            retObservale = new MyAnswerCacheDao().getMyAnswers(customId,customType,isAccept,pageIndex,pageSize);
        } else {//不使用缓存
            retObservale = getApi().getMyAnswers(customId,customType,isAccept,pageIndex,pageSize);
        }
        return retObservale.doOnNext(new Action1<MyAnswerList>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(MyAnswerList myAnswerListList) {
                if (myAnswerListList == null) {
                    throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                }

            }
        });
    }

    /**
     * Emits the question as returned by the server; a null response becomes the operation-failed
     * BizException.
     */
    @Override
    public Observable<CreateQuestionVo> createQuestion(CreateQuestionVo createQuestionVo) {
        return getApi().createQuestion(createQuestionVo).doOnNext(new Action1<CreateQuestionVo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(CreateQuestionVo createQuestionVo) {
                //数据为空抛异常
                if (createQuestionVo == null) {
                    throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                }
            }
        });
    }

    /**
     * The question id for the request path is taken from questionVo, so a null questionVo throws
     * at call time, before any Observable exists.
     */
    @Override
    public Observable<CreateQuestionVo> editQuestion(final EditQuestionVo questionVo) {
        return getApi().editQuestion(questionVo.getQuestionId(),questionVo).doOnNext(new Action1<EditQuestionVo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(EditQuestionVo editQuestionVo) {
                if(editQuestionVo==null){
                    throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                }
            }
            //映射为 null 以适配返回类型 CreateQuestionVo
        }).map(new Func1<EditQuestionVo, CreateQuestionVo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            // Subscribers therefore receive null as the success value and must treat onNext as a
            // completion signal only.
            @Override
            public CreateQuestionVo call(EditQuestionVo editQuestionVo) {
                return null;
            }
        });
    }

    /**
     * Enriches the single question with its author's VIP data; there is no null check on the item,
     * so a null response fails at getUid with an exception the Observable reports as an error.
     */
    @Override
    public Observable<QuestionList.QuestionItem> getQuestion(final String questionId) {
        return getApi().getQuestion(questionId).doOnNext(new Action1<QuestionList.QuestionItem>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(QuestionList.QuestionItem questionList) {
                // Requests a single id, so at most the first UserInfo returned is used.
                UserIds userIds = new UserIds();
                userIds.setUserIds(Arrays.asList(String.valueOf(questionList.getUid())));
                // Any failure here, including a null getUserInfo on the question, is caught so the
                // question still emits without VIP data.
                try {
                    UserInfoWapper userInfoWapper = getApi().getUsersVip(userIds);
                    if (userInfoWapper != null) {
                        List<UserInfo> userInfos = userInfoWapper.getUserInfos();
                        if (userInfos != null && !userInfos.isEmpty()) {
                            UserInfo userInfo = userInfos.get(0);
                            VipParams vip = userInfo.getVipParam();
                            if (vip != null) {
                                questionList.getUserInfo().setVip(vip);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Only the cause's message is logged; a failure without a cause is swallowed
                    // with no log at all.
                    if (e != null && e.getCause() != null && e.getCause().getMessage() != null) {
                        Log.d(QaManager.class.getSimpleName(), e.getCause().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public Observable<String> deleteQuestion(String questionId) {
        // Passed through unchanged; errors come only from the API Observable.
        return getApi().deleteQuestion(questionId);
    }

    /**
     * Fetches a page of replies and attaches each author's VIP data with a single batched lookup
     * for the whole page.
     */
    @Override
    public Observable<QuestionReplyList> getReplyList(String questionId, int pageIndex, int pageSize) {
        return getApi().getReplyList(questionId, pageIndex, pageSize).doOnNext(new Action1<QuestionReplyList>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(QuestionReplyList replyList) {
                if (replyList == null) {
                    throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                }
                List<QuestionReplyList.ReplyItem> replyItems = replyList.getReplyList();
                if (replyItems != null && !replyItems.isEmpty()) {
                    // Ids are not de-duplicated: replies by users 7, 7 and 9 send ["7","7","9"] in
                    // one request, and both replies by user 7 later get the same VIP data.
                    List<String> userIds = new ArrayList<>();
                    for (QuestionReplyList.ReplyItem replyItem : replyItems) {
                        userIds.add(String.valueOf(replyItem.getUid()));
                    }
                    List<UserInfo> userInfos = getUserInfoWithVip(userIds);
                    if (userInfos != null && !userInfos.isEmpty()) {
                        // Nested match costs replies times users comparisons; a reply whose uid
                        // has no match keeps its VIP field unset.
                        for (QuestionReplyList.ReplyItem replyItem : replyItems) {
                            for (UserInfo userInfo : userInfos) {
                                if (userInfo.getUserId() == replyItem.getUid()) {
                                    replyItem.setVip(userInfo.getVipParam());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns null when the lookup fails or the wrapper is null, which callers treat the same as
     * an empty list.
     */
    private List<UserInfo> getUserInfoWithVip(List<String> userIds) {
        UserIds userIdDatas = new UserIds();
        userIdDatas.setUserIds(userIds);

        try {
            UserInfoWapper userInfoWapper = getApi().getUsersVip(userIdDatas);
            if (userInfoWapper != null) {
                return userInfoWapper.getUserInfos();
            }
        } catch (Throwable e) {
            if (e != null && e.getCause() != null && e.getCause().getMessage() != null) {
                Log.d(QaManager.class.getSimpleName(), e.getCause().getMessage());
            }
        }
        return null;
    }

    /**
     * Emits the created reply; a null response becomes the operation-failed BizException.
     */
    @Override
    public Observable<CreateReplyVo> createReply(CreateReplyVo createReplyVo) {

        return getApi().createReply(createReplyVo).doOnNext(new Action1<CreateReplyVo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(CreateReplyVo createReplyVo1) {
                if (createReplyVo1 == null) {
                    throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                }

            }
        });
    }

    /**
     * The reply id for the request path comes from editReplyVo itself, and the callback parameter
     * shadows the method argument.
     */
    @Override
    public Observable<EditReplyVo> editReply(EditReplyVo editReplyVo) {
        return getApi().editReply(editReplyVo.getReplyId(), editReplyVo).doOnNext(new Action1<EditReplyVo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(EditReplyVo editReplyVo) {
                if (editReplyVo == null) {
                    throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                }

            }
        });
    }

    /**
     * Delete, follow and unfollow calls below add no null handling and return the API Observable
     * as is.
     */
    @Override
    public Observable<String> deleteReply(String replyId) {
        return getApi().deleteReply(replyId);
    }

    @Override
    public Observable<String> followQuestion(String questionId) {
        return getApi().followQuestion(questionId);
    }

    @Override
    public Observable<String> cancelFollowQuestion(String questionId) {
        return getApi().cancelFollowQuestion(questionId);
    }

    /**
     * The cache DAO takes isMyQuestion last, after the page arguments, unlike the API call below;
     * both paths apply the same null check.
     */
    @Override
    public Observable<QuestionList> getFollowQuestionList(String customType, Boolean isAccepted, Boolean isMyQuestion, int pageIndex, int pageSize) {
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
            return new MyFollowCacheDao().getFollowQuestionList(customType, isAccepted, pageIndex, pageSize, isMyQuestion)
                    .doOnNext(new Action1<QuestionList>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(QuestionList questionLists) {
                            if (questionLists == null) {//数据为空抛异常
                                throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                            }
                        }
                    });
        }
        return getApi().getFollowQuestionList(customType, isAccepted, isMyQuestion, pageIndex, pageSize).doOnNext(new Action1<QuestionList>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(QuestionList questionLists) {
                if (questionLists == null) {//数据为空抛异常
                    throw new BizException(AppContextUtil.getString(R.string.ele_qa_operation_fail_hint));
                }
            }
        });
    }

    /**
     * Same VIP enrichment as getReplyList, keyed by each comment's UcUserInfo; a null list or null
     * user info fails with an exception the Observable reports as an error, since no try block
     * guards this callback.
     */
    @Override
    public Observable<AnswerReplyList> getAnswerReplyList(String answerId, int pagetIndex, int pageSize) {
        return getApi().getAnswerReplyList(answerId, pagetIndex, pageSize).doOnNext(new Action1<AnswerReplyList>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(AnswerReplyList speechReplyList) {
                List<ReplyReturnVo> replyReturnVos = speechReplyList.getReplyList();
                if (replyReturnVos != null && !replyReturnVos.isEmpty()) {
                    List<String> userIds = new ArrayList<>();
                    for (ReplyReturnVo replyReturnVo : replyReturnVos) {
                        userIds.add(String.valueOf(replyReturnVo.getReplyUserInfo().getUserId()));
                    }
                    List<UserInfo> userInfos = getUserInfoWithVip(userIds);
                    if (userInfos != null && !userInfos.isEmpty()) {
                        for (ReplyReturnVo replyReturnVo : replyReturnVos) {
                            UcUserInfo ucUserInfo = replyReturnVo.getReplyUserInfo();
                            for (UserInfo userInfo : userInfos) {
                                // Sets VIP on the comment's own user info object, so every comment
                                // by a matched user receives it.
                                if (userInfo.getUserId() == ucUserInfo.getUserId()) {
                                    ucUserInfo.setVip(userInfo.getVipParam());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public Observable<ReplyReturnVo> createAnswerReply(CreateAnswerReplyVo createReplyVo) {
        // Maps onto the API method named addAnswerReply, with no null check on the result.
        return getApi().addAnswerReply(createReplyVo);
    }

    @Override
    public Observable<QuestionReplyList.ReplyItem> answerLikeAction(String answerId, boolean isLikeAction) {
        // Only one of the two requests is built, chosen by the flag.
        return isLikeAction ? getApi().answerLike(answerId) : getApi().answerDisLike(answerId);
    }

    @Override
    public Observable<String> deleteAnswerReply(String replyId) {
        return getApi().deleteAnswerReply(replyId);
    }

    /**
     * Unlike editQuestion, this passes the server's CreateQuestionVo through without mapping or
     * null checks.
     */
    @Override
    public Observable<CreateQuestionVo> alterQuestion(String questionId, CreateQuestionVo createQuestionVo) {
        return getApi().alterQuestion(questionId, createQuestionVo);
    }
}
