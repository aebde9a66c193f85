/*
 * Holds the settings the paper player reads for one answering session. A caller fills them once
 * through the nested Builder, and the built object is handed to the player's fragments, which keep
 * it in the config manager and look it up again by session id. Every getter only reads a field.
 * Nothing here checks or relates the values to each other, so a flag left unset keeps Java's
 * default (false or 0); the one exception is paging, which starts on.
 */
package com.nd.ele.android.exp.core.player.paper;

import com.nd.ele.android.exp.core.data.model.SubmitConfig;

import java.io.Serializable;

/**
 * How the paper player answers a session's paper: the exam and session, the problem type (1
 * answer, 3 exercise showing each mark, 4 PK adding each mark up; 16 and up analyse), the bottom
 * bars (next button, submit-answer button, "can do" marks, add to the wrong-question book) and
 * whether an undone quiz may be submitted.
 */
public class ExpCoreConfig implements Serializable {
    /**
     * The session id also serves as the key under which the player's fragments keep and find this
     * config.
     */
    private String mExamId;
    private String mSessionId;
    /**
     * Stays 0 unless the builder sets it; the paper player copies it into the answering context.
     */
    private int mProblemType;
    /**
     * Must itself be Serializable, or serializing this config fails when this field is not null.
     */
    private SubmitConfig mSubmitConfig;
    private boolean mMarkCando;
    private boolean mShowNextBtn;
    private boolean mNotAllowSubmitUndoQuiz;
    /**
     * The only setting that defaults to on; the builder has no setter for it, so it stays true,
     * and the paper player passes it to the answer card page.
     */
    private boolean mPagingEnable = true;
    private boolean mShowAddWrongSetBtn;
    private boolean mDismissBottomScrollArrowhead;
    private boolean mDismissCompositeSeparate;
    /**
     * Stays 0, an ordinary mode, unless the builder sets it; -1 is the read-only value named on
     * the getter.
     */
    private int mResultMode;

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public SubmitConfig getSubmitConfig() {
        return mSubmitConfig;
    }

    public boolean isMarkCando() {
        return mMarkCando;
    }

    public boolean isShowNextBtn() {
        return mShowNextBtn;
    }

    public boolean isNotAllowSubmitUndoQuiz() {
        return mNotAllowSubmitUndoQuiz;
    }

    public boolean isPagingEnable() {
        return mPagingEnable;
    }

    public boolean isShowAddWrongSetBtn() {
        return mShowAddWrongSetBtn;
    }

    public boolean isDismissBottomScrollArrowhead() {
        return mDismissBottomScrollArrowhead;
    }

    public boolean isDismissCompositeSeparate() {
        return mDismissCompositeSeparate;
    }

    /** How results show: -1 a read-only view of a quiz. */
    public int getResultMode() {
        return mResultMode;
    }

    /**
     * Each setter writes straight into one config object and returns the builder, so calls chain
     * in any order and a later call for the same field overwrites an earlier one.
     */
    public static class Builder {
        /**
         * Build hands back this same object rather than a copy, so one builder yields one config,
         * and setters called after build still change it.
         */
        private final ExpCoreConfig mConfig = new ExpCoreConfig();

        public Builder setExamId(String examId) {
            mConfig.mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mConfig.mSessionId = sessionId;
            return this;
        }

        public Builder setProblemType(int problemType) {
            mConfig.mProblemType = problemType;
            return this;
        }

        public Builder setSubmitConfig(SubmitConfig submitConfig) {
            mConfig.mSubmitConfig = submitConfig;
            return this;
        }

        public Builder setDismissBottomScrollArrowhead(boolean dismiss) {
            mConfig.mDismissBottomScrollArrowhead = dismiss;
            return this;
        }

        public Builder setDismissCompositeSeparate(boolean dismiss) {
            mConfig.mDismissCompositeSeparate = dismiss;
            return this;
        }

        public Builder setResultMode(int resultMode) {
            mConfig.mResultMode = resultMode;
            return this;
        }

        /**
         * Writes the same field as setMarkCando; either name may be used.
         */
        public Builder setIsMarkCando(boolean markCando) {
            return setMarkCando(markCando);
        }

        public Builder setMarkCando(boolean markCando) {
            mConfig.mMarkCando = markCando;
            return this;
        }

        public Builder setShowNextBtn(boolean showNextBtn) {
            mConfig.mShowNextBtn = showNextBtn;
            return this;
        }

        public Builder setNotAllowSubmitUndoQuiz(boolean notAllowSubmitUndoQuiz) {
            mConfig.mNotAllowSubmitUndoQuiz = notAllowSubmitUndoQuiz;
            return this;
        }

        public Builder setShowAddWrongSetBtn(boolean showAddWrongSetBtn) {
            mConfig.mShowAddWrongSetBtn = showAddWrongSetBtn;
            return this;
        }

        public ExpCoreConfig build() {
            return mConfig;
        }
    }
}
