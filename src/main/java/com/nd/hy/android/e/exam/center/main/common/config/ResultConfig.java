package com.nd.hy.android.e.exam.center.main.common.config;

import com.nd.hy.android.e.exam.center.main.common.type.MeasureResponseType;

import java.io.Serializable;

/**
 * What a result page shows: the exam and answering session, the caller's custom data and where
 * the page was opened from, and how the paper was answered (answering again keeps it).
 */
public class ResultConfig implements Serializable {
    private String mExamId;
    private String mSessionId;
    private String mCustomData;
    private String mSource;
    private boolean mFromHistory;
    private MeasureResponseType mResponseType;

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getCustomData() {
        return mCustomData;
    }

    /** The page that opened the result, or null. */
    public String getSource() {
        return mSource;
    }

    public boolean isFromHistory() {
        return mFromHistory;
    }

    /** How the paper was answered; null for the normal way. */
    public MeasureResponseType getResponseType() {
        return mResponseType;
    }

    public static class Builder {
        private final ResultConfig mConfig = new ResultConfig();

        public Builder setExamId(String examId) {
            mConfig.mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mConfig.mSessionId = sessionId;
            return this;
        }

        public Builder setCustomData(String customData) {
            mConfig.mCustomData = customData;
            return this;
        }

        public Builder setSource(String source) {
            mConfig.mSource = source;
            return this;
        }

        public Builder setFromHistory(boolean fromHistory) {
            mConfig.mFromHistory = fromHistory;
            return this;
        }

        public Builder setResponseType(MeasureResponseType responseType) {
            mConfig.mResponseType = responseType;
            return this;
        }

        public ResultConfig build() {
            return mConfig;
        }
    }
}
