package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.extra.card.AnswerCardInfo;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

/**
 * What the player shares while a paper is answered: its answering state, the answer sheet and the
 * answer card's quiz groups (all of them; only the answered or the wrong quizzes are taken from
 * them).
 */
public final class ExpCacheManager {
    private static final ExpCacheManager INSTANCE = new ExpCacheManager();

    private ProblemContext mProblemContext;
    private String mUserPaperAnswerId;
    private List<AnswerCardInfo> mAnswerCardInfoList;
    private CsUploadParam mCsUploadParam;

    private ExpCacheManager() {
    }

    public static ExpCacheManager getInstance() {
        return INSTANCE;
    }

    public ProblemContext getProblemContext() {
        return mProblemContext;
    }

    public void setProblemContext(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }

    public String getUserPaperAnswerId() {
        return mUserPaperAnswerId;
    }

    public void setUserPaperAnswerId(String userPaperAnswerId) {
        mUserPaperAnswerId = userPaperAnswerId;
    }

    /** Where the answer sheet's attachments are uploaded. */
    public CsUploadParam getCsUploadParam() {
        return mCsUploadParam;
    }

    public void setCsUploadParam(CsUploadParam csUploadParam) {
        mCsUploadParam = csUploadParam;
    }

    /** The answer sheet's upload session, under which its upload tasks are kept. */
    public String getUploadSession() {
        return mCsUploadParam == null ? null : mCsUploadParam.getSession();
    }

    public List<AnswerCardInfo> getAnswerCardInfoList() {
        return mAnswerCardInfoList;
    }

    public void setAnswerCardInfoList(List<AnswerCardInfo> answerCardInfoList) {
        mAnswerCardInfoList = answerCardInfoList;
    }

    /** The groups with only the quizzes not answered right. */
    public List<AnswerCardInfo> getErrorAnswerCardInfoList() {
        return filter(false);
    }

    /** The groups with only the answered quizzes. */
    public List<AnswerCardInfo> getDoneAnswerCardInfoList() {
        return filter(true);
    }

    private List<AnswerCardInfo> filter(boolean done) {
        if (mAnswerCardInfoList == null || mProblemContext == null) {
            return null;
        }
        List<Integer> errors = mProblemContext.getErrorQuizIndexes();
        List<AnswerCardInfo> filtered = new ArrayList<>();
        for (AnswerCardInfo info : mAnswerCardInfoList) {
            AnswerCardInfo kept = new AnswerCardInfo();
            kept.setTitle(info.getTitle());
            List<Integer> indexes = new ArrayList<>();
            for (int index : info.getQuizIndexes()) {
                boolean keep = done ? mProblemContext.getUserAnswerByIndex(index) != null
                        && mProblemContext.getUserAnswerByIndex(index).isDone() : errors.contains(index);
                if (keep) {
                    indexes.add(index);
                }
            }
            if (!indexes.isEmpty()) {
                kept.setQuizIndexes(indexes);
                filtered.add(kept);
            }
        }
        return filtered;
    }

    /** Forgets the paper once its answering ends. */
    public void clear() {
        mProblemContext = null;
        mUserPaperAnswerId = null;
        mAnswerCardInfoList = null;
        mCsUploadParam = null;
    }
}
