/*
 * Presenter for the custom-exam result screen. It gives BaseResultPresenter the same texts and
 * prepare-page address as ExamResultPresenter, and leaves the exam-detail hook empty. It keeps no
 * state of its own, so all loading and view updates happen in the base class.
 */
package com.nd.hy.android.e.exam.center.main.view.result.exam.custom;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.service.DataLayer;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.helper.ExamCenterGoPageHelper;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseResultPresenter;
import com.nd.hy.android.e.exam.center.main.view.result.base.ResultContract;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class CustomExamResultPresenter extends BaseResultPresenter {

    public CustomExamResultPresenter(DataLayer.ExamCenterService examCenterService,
                                     ResultContract.View view,
                                     BaseSchedulerProvider schedulerProvider,
                                     ResultConfig resultConfig) {
        super(examCenterService, view, schedulerProvider, resultConfig);
    }

    @Override
    protected String currentJoinFinishContent() {
        // Same finished text as the scored exam, looked up through the application context.
        return AppContextUtil.getString(R.string.hyeec_exam_current_finished);
    }

    @Override
    protected String JoinContinueContent() {
        return AppContextUtil.getString(R.string.hyeec_exam_continue);
    }

    @Override
    protected void getExamDetailSuccess(boolean isAnswerAfterExamEnd) {
    }

    @Override
    protected String generateSharePrepareCmp(String examId) {
        // The prepare page for examId carries the custom data from the result config, as it does
        // for scored exams.
        return ExamCenterGoPageHelper.getExamPreparePage(examId, mResultConfig.getCustomData());
    }
}
