package com.nd.ele.android.measure.problem.manager;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.hy.android.ele.exam.data.model.UploadInfo;

/**
 * The paper being answered or reviewed, for the parts of its page that are not given it.
 */
public final class ExamCacheManager {
    private static final ExamCacheManager INSTANCE = new ExamCacheManager();
    private MeasureProblemConfig mMeasureProblemConfig;
    private UploadInfo mUploadInfo;

    private ExamCacheManager() {
    }

    public static ExamCacheManager getInstance() {
        return INSTANCE;
    }

    public MeasureProblemConfig getMeasureProblemConfig() {
        return mMeasureProblemConfig;
    }

    public void setMeasureProblemConfig(MeasureProblemConfig measureProblemConfig) {
        mMeasureProblemConfig = measureProblemConfig;
    }

    /** Where the answer sheet's attachments are uploaded. */
    public UploadInfo getUploadInfo() {
        return mUploadInfo;
    }

    public void setUploadInfo(UploadInfo uploadInfo) {
        mUploadInfo = uploadInfo;
    }

    /** The answer sheet's upload session, under which its upload tasks are kept. */
    public String getUploadSession() {
        return mUploadInfo == null ? null : mUploadInfo.getSession();
    }
}
