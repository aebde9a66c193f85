/*
 * Adapts the shared result presenter to the comprehensive exercise result screen. The constructor
 * passes all four collaborators unchanged to the base class. The overrides turn sharing off,
 * supply no share component string and add nothing after exam details load. They also pick the two
 * localized strings shown when the current attempt is finished or can be continued.
 */
package com.nd.hy.android.e.exam.center.main.view.result.exercise;

import com.nd.hy.android.e.exam.center.data.service.DataLayer;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseResultPresenter;
import com.nd.hy.android.e.exam.center.main.view.result.base.ResultContract;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 综合练习结果 Presenter
 */
public class ExerciseResultPresenter  extends BaseResultPresenter{

    public ExerciseResultPresenter(DataLayer.ExamCenterService examCenterService, ResultContract.View view,
                                   BaseSchedulerProvider schedulerProvider, ResultConfig resultConfig) {
        super(examCenterService, view, schedulerProvider, resultConfig);
    }

    /**
     * Sharing is turned off for exercise results.
     */
    @Override
    protected boolean isShowShare() {
        return false;
    }

    /**
     * Left empty, so nothing extra happens when detail loading succeeds, whatever isReview is.
     */
    @Override
    protected void getExamDetailSuccess(boolean isReview){

    }

    @Override
    protected String generateSharePrepareCmp(String ratingId) {
        // No share component string is produced for any ratingId.
        return null;
    }

    @Override
    protected String currentJoinFinishContent() {
        return AppContextUtil.getString(com.nd.app.preschool.training.R.string.hyeec_exam_current_finished);
    }

    /**
     * Returns the exercise wording for continuing, where currentJoinFinishContent returns the exam
     * wording for a finished attempt.
     */
    @Override
    protected String JoinContinueContent() {
        return AppContextUtil.getString(com.nd.app.preschool.training.R.string.hyeec_exercise_continue);
    }
}
