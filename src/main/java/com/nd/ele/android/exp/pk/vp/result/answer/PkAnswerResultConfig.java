/*
 * A serializable set of values, so it can travel in a Bundle, filled only through its Builder. Any
 * setter not called leaves null, or false for the first-answer flag.
 */
package com.nd.ele.android.exp.pk.vp.result.answer;

import java.io.Serializable;

/**
 * What the result of answering a PK is opened with: the PK and its name, the session answered,
 * whether it was the user's first answering, and when it was answered.
 */
public class PkAnswerResultConfig implements Serializable {
    private String mPkId;
    private String mName;
    private String mSessionId;
    private boolean mFirstAnswer;
    private String mUserLatestAnswerTime;

    public String getPkId() {
        return mPkId;
    }

    public String getName() {
        return mName;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public boolean isFirstAnswer() {
        return mFirstAnswer;
    }

    public String getUserLatestAnswerTime() {
        return mUserLatestAnswerTime;
    }

    public static class Builder {
        /**
         * One instance is filled in place, and build returns that same object. Calling a setter
         * after build therefore changes a config already handed out, and calling build twice gives
         * the same instance.
         */
        private final PkAnswerResultConfig mConfig = new PkAnswerResultConfig();

        public Builder setPkId(String pkId) {
            mConfig.mPkId = pkId;
            return this;
        }

        public Builder setName(String name) {
            mConfig.mName = name;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mConfig.mSessionId = sessionId;
            return this;
        }

        public Builder setFirstAnswer(boolean firstAnswer) {
            mConfig.mFirstAnswer = firstAnswer;
            return this;
        }

        public Builder setUserLatestAnswerTime(String userLatestAnswerTime) {
            mConfig.mUserLatestAnswerTime = userLatestAnswerTime;
            return this;
        }

        public PkAnswerResultConfig build() {
            return mConfig;
        }
    }
}
