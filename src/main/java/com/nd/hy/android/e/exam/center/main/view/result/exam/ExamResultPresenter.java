/*
 * Presenter for the scored-exam result screen, supplying the texts and the prepare-page address
 * that BaseResultPresenter asks for through overridable hooks. It adds no state of its own and
 * does no loading itself; it matches CustomExamResultPresenter.
 */
package com.nd.hy.android.e.exam.center.main.view.result.exam;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.service.DataLayer;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.helper.ExamCenterGoPageHelper;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseResultPresenter;
import com.nd.hy.android.e.exam.center.main.view.result.base.ResultContract;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class ExamResultPresenter extends BaseResultPresenter {

    public ExamResultPresenter(DataLayer.ExamCenterService examCenterService,
                               ResultContract.View view,
                               BaseSchedulerProvider schedulerProvider,
                               ResultConfig resultConfig) {
        super(examCenterService, view, schedulerProvider, resultConfig);
    }


    @Override
    protected String currentJoinFinishContent() {
        // Resolved through AppContextUtil, so no Activity context is needed.
        return AppContextUtil.getString(R.string.hyeec_exam_current_finished);
    }

    @Override
    protected String JoinContinueContent() {
        return AppContextUtil.getString(R.string.hyeec_exam_continue);
    }

    @Override
    protected String generateSharePrepareCmp(String examId) {
        // Builds the exam prepare-page address for examId, carrying along the custom data from the
        // result config.
        return ExamCenterGoPageHelper.getExamPreparePage(examId, mResultConfig.getCustomData());
    }

    @Override
    protected void getExamDetailSuccess(boolean isAnswerAfterExamEnd) {

    }

}
