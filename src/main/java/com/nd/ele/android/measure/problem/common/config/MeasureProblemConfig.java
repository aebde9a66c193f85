/*
 * Value object handed to the paper player's pages. The Builder writes each field straight into one
 * instance and build returns that same instance. Because the class is Serializable, it can travel
 * in an Intent or Bundle. After building, only the finish time and the exam name can change,
 * through their setters. The types default to a standard exam, normal answering and a QTI paper,
 * so a caller that sets none of them gets that combination; every other field stays null or 0
 * until set.
 */
package com.nd.ele.android.measure.problem.common.config;

import com.nd.ele.android.measure.problem.common.type.MeasureModuleType;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.ele.android.measure.problem.common.type.PaperType;

import java.io.Serializable;

/**
 * What a paper player page answers or reviews: the exam and its answering session, the module and
 * answering types, when the user's time ends, where wrong quizzes come from, and the note business
 * component that notes of the paper belong to.
 */
public class MeasureProblemConfig implements Serializable {
    private String mExamId;
    private String mSessionId;
    private String mExamName;
    private String mCustomData;
    /**
     * The Builder's setters accept null, which replaces this default. The enums' getType fallbacks
     * apply only to parsed strings, not to values set here.
     */
    private MeasureModuleType mMeasureModuleType = MeasureModuleType.EXAM_STANDARD;
    private MeasureResponseType mMeasureResponseType = MeasureResponseType.NORMAL_RESPONSE;
    private PaperType mPaperType = PaperType.QTI;
    private long mUserFinishTime;
    private String mSource;
    /**
     * The three note fields are only stored and returned here; nothing in this class checks them
     * together.
     */
    private String mNoteBizCmp;
    private String mNoteBizParam;
    private String mNoteBizOtherData;

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getExamName() {
        return mExamName;
    }

    public String getCustomData() {
        return mCustomData;
    }

    public MeasureModuleType getMeasureModuleType() {
        return mMeasureModuleType;
    }

    public MeasureResponseType getMeasureResponseType() {
        return mMeasureResponseType;
    }

    public PaperType getPaperType() {
        return mPaperType;
    }

    /** Server time in milliseconds at which the user's answering time ends; 0 for no limit. */
    public long getUserFinishTime() {
        return mUserFinishTime;
    }

    /**
     * Changes this instance in place. Any other holder of the same reference sees the new value,
     * while a copy deserialized from a Bundle does not.
     */
    public void setUserFinishTime(long userFinishTime) {
        mUserFinishTime = userFinishTime;
    }

    public void setExamName(String examName) {
        mExamName = examName;
    }

    public String getSource() {
        return mSource;
    }

    public String getNoteBizCmp() {
        return mNoteBizCmp;
    }

    public String getNoteBizParam() {
        return mNoteBizParam;
    }

    public String getNoteBizOtherData() {
        return mNoteBizOtherData;
    }

    public static class Builder {
        /**
         * Every setter writes into this single instance and build returns it without copying. So
         * calling a setter after build still changes the built config, and building twice returns
         * the same object.
         */
        private final MeasureProblemConfig mConfig = new MeasureProblemConfig();

        public Builder setExamId(String examId) {
            mConfig.mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mConfig.mSessionId = sessionId;
            return this;
        }

        public Builder setExamName(String examName) {
            mConfig.mExamName = examName;
            return this;
        }

        public Builder setCustomData(String customData) {
            mConfig.mCustomData = customData;
            return this;
        }

        public Builder setMeasureModuleType(MeasureModuleType type) {
            mConfig.mMeasureModuleType = type;
            return this;
        }

        public Builder setMeasureResponseType(MeasureResponseType type) {
            mConfig.mMeasureResponseType = type;
            return this;
        }

        public Builder setPaperType(PaperType paperType) {
            mConfig.mPaperType = paperType;
            return this;
        }

        public Builder setUserFinishTime(long userFinishTime) {
            mConfig.mUserFinishTime = userFinishTime;
            return this;
        }

        public Builder setSource(String source) {
            mConfig.mSource = source;
            return this;
        }

        public Builder setNoteBizCmp(String noteBizCmp) {
            mConfig.mNoteBizCmp = noteBizCmp;
            return this;
        }

        public Builder setNoteBizParam(String noteBizParam) {
            mConfig.mNoteBizParam = noteBizParam;
            return this;
        }

        public Builder setNoteBizOtherData(String noteBizOtherData) {
            mConfig.mNoteBizOtherData = noteBizOtherData;
            return this;
        }

        /**
         * No field is checked here: a config without an exam or session id builds fine, since
         * nothing in this class requires them.
         */
        public MeasureProblemConfig build() {
            return mConfig;
        }
    }
}
