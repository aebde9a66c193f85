/*
 * Holds a prepare page's settings. Fields are set only through the Builder and read through
 * getters, and the object is Serializable.
 */
package com.nd.hy.android.e.exam.center.main.common.config;

import com.nd.hy.android.e.exam.center.main.common.type.MeasureResponseType;

import java.io.Serializable;

/**
 * What a prepare page shows: the exam, the caller's custom data and how answering goes.
 */
public class PrepareConfig implements Serializable {
    private String mExamId;
    private String mCustomData;
    /**
     * False unless set; toExercisePrepare turns it on only for the caller's "1".
     */
    private boolean mReceiverProgress;
    /**
     * Null unless set; the competition and standard-exam launches in this code never set it.
     */
    private MeasureResponseType mMeasureResponseType;

    public String getExamId() {
        return mExamId;
    }

    public String getCustomData() {
        return mCustomData;
    }

    /** True where the caller syncs the exercise progress before answering starts. */
    public boolean isReceiverProgress() {
        return mReceiverProgress;
    }

    public MeasureResponseType getMeasureResponseType() {
        return mMeasureResponseType;
    }

    public static class Builder {
        /**
         * build() returns this same instance, so a setter called after build changes the config
         * already handed out.
         */
        private final PrepareConfig mConfig = new PrepareConfig();

        public Builder setExamId(String examId) {
            mConfig.mExamId = examId;
            return this;
        }

        public Builder setCustomData(String customData) {
            mConfig.mCustomData = customData;
            return this;
        }

        public Builder setReceiverProgress(boolean receiverProgress) {
            mConfig.mReceiverProgress = receiverProgress;
            return this;
        }

        public Builder setMeasureResponseType(MeasureResponseType measureResponseType) {
            mConfig.mMeasureResponseType = measureResponseType;
            return this;
        }

        public PrepareConfig build() {
            return mConfig;
        }
    }
}
