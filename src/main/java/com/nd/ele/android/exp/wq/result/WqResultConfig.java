/*
 * Carries the outcome of a redo or similar-question session as a serializable value. The nested
 * builder fills it and the getters read it. WqResultDialogFragment stores it in its arguments
 * Bundle and reads the response type to choose its message.
 */
package com.nd.ele.android.exp.wq.result;

import java.io.Serializable;

/**
 * The result of answering wrong questions again: the session, its paper and last answer time,
 * whether it was handed in without asking (shown over the whole screen) and the answering type
 * (0 redo, 1 similar).
 */
public class WqResultConfig implements Serializable {
    private String mUserExamSessionId;
    private String mUserLatestAnswerTime;
    private String mPaperId;
    private boolean mFullScreen;
    private int mResponseType;

    public String getUserExamSessionId() {
        return mUserExamSessionId;
    }

    public String getUserLatestAnswerTime() {
        return mUserLatestAnswerTime;
    }

    public String getPaperId() {
        return mPaperId;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public int getResponseType() {
        return mResponseType;
    }

    /**
     * Each builder owns a single config object that every setter writes into directly. Setters may
     * be called in any order, and any field left unset keeps its Java default: null, false or 0.
     */
    public static class Builder {
        private final WqResultConfig mConfig = new WqResultConfig();

        public Builder setUserExamSessionId(String userExamSessionId) {
            mConfig.mUserExamSessionId = userExamSessionId;
            return this;
        }

        public Builder setUserLatestAnswerTime(String userLatestAnswerTime) {
            mConfig.mUserLatestAnswerTime = userLatestAnswerTime;
            return this;
        }

        public Builder setPaperId(String paperId) {
            mConfig.mPaperId = paperId;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            mConfig.mFullScreen = fullScreen;
            return this;
        }

        public Builder setResponseType(int responseType) {
            mConfig.mResponseType = responseType;
            return this;
        }

        /**
         * Returns that same object, not a copy. A setter called after build changes the config
         * already handed out, and two build calls give the same instance.
         */
        public WqResultConfig build() {
            return mConfig;
        }
    }
}
