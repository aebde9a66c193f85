// Stand-in for the problem engine's user answer: the answer text, done, right, submitted and marked flags,
// the seconds spent on it, its mark result, the answers of its sub quizzes, and named extras.
package com.nd.hy.android.problem.core.model.answer;

import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Answer implements Serializable {
    private String mContent;
    private boolean mDone;
    private boolean mRight;
    private boolean mSubmitted;
    private boolean mMark;
    private boolean mSuccessSubmit;
    private boolean mDataChanged;
    private long mRemainTime;
    private long mCostSecond;
    private int mResult;
    private UnknownQuizType mQuizType;
    private final Map<Integer, Answer> mSubAnswers = new HashMap<>();

    public Answer() {
    }

    public Answer(UnknownQuizType quizType) {
        mQuizType = quizType;
    }
    private final Map<String, Serializable> mSerialExpand = new HashMap<>();

    public String getContent() {
        return mContent;
    }

    /** A non-empty answer text counts as done. */
    public void setContent(String content) {
        mContent = content;
        mDone = content != null && !content.isEmpty();
    }

    public boolean isDone() {
        return mDone;
    }

    public void setDone(boolean done) {
        mDone = done;
    }

    public boolean isRight() {
        return mRight;
    }

    public void setRight(boolean right) {
        mRight = right;
    }

    /** Sent and judged. */
    public boolean isSubmitted() {
        return mSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        mSubmitted = submitted;
    }

    public Serializable getSerialExpand(String key) {
        return mSerialExpand.get(key);
    }

    public void putSerialExpand(String key, Serializable value) {
        mSerialExpand.put(key, value);
    }

    /** Marked by the user to come back to. */
    public boolean isMark() {
        return mMark;
    }

    public void setMark(boolean mark) {
        mMark = mark;
    }

    /** Sent to the server without error. */
    public boolean isSuccessSubmit() {
        return mSuccessSubmit;
    }

    public void setSuccessSubmit(boolean successSubmit) {
        mSuccessSubmit = successSubmit;
    }

    /** Seconds spent on the quiz so far. */
    public long getRemainTime() {
        return mRemainTime;
    }

    public void setRemainTime(long remainTime) {
        mRemainTime = remainTime;
    }

    /** Seconds the answer took, as sent with it. */
    public long getCostSecond() {
        return mCostSecond;
    }

    public void setCostSecond(long costSecond) {
        mCostSecond = costSecond;
    }

    /** The mark's result code (see the player's code table). */
    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }

    /** The answer as the JSON document it is kept as (its text; an empty document when there is none). */
    public String getContentStr() {
        return mContent == null || mContent.isEmpty() ? "{}" : mContent;
    }

    /** Marks the answer changed, to be saved and sent again. */
    public void updateDataChange() {
        mDataChanged = true;
    }

    public boolean isDataChanged() {
        return mDataChanged;
    }

    public Answer getSubAnswer(int index) {
        return mSubAnswers.get(index);
    }

    public void addSubAnswer(int index, Answer subAnswer) {
        mSubAnswers.put(index, subAnswer);
    }
}
