/*
 * Adjusts the base prepare presenter for exercises: it sets no appointment state, returns 0 as the
 * enroll model type, and chooses its own response button labels by status.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.exercise;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.data.service.DataLayer;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BasePrepareContract;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BasePreparePresenter;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Exercise准备Presenter
 */

public class ExercisePreparePresenter extends BasePreparePresenter {

    public ExercisePreparePresenter(DataLayer.ExamCenterService service,
                                    BasePrepareContract.View view,
                                    BaseSchedulerProvider schedulerProvider,
                                    String examId) {
        super(service, view, schedulerProvider, examId);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * Empty override, so nothing is set for the appointment state here.
     */
    @Override
    protected void setResponseAppointStatue() {
        //Exercise无需设置该状态
    }

    @Override
    protected int getEnrollModelType() {
        //Exercise无需查询报名信息
        return 0;
    }

    @Override
    protected void setResponseJoinStatue(ExamDetail examDetail) {
        // Statuses 32, 16, 80, 96, 4 and 112 get the enabled start label, and status 8 gets the
        // enabled continue label. Any other status falls back to the base behaviour; for example,
        // status 96 shows start while status 2 goes to super.
        switch (examDetail.getStatus()) {
            case 32:
            case 16:
            case 80:
            case 96:
            case 4:
            case 112:
                mView.setResponseBtnContent(R.string.hyeec_exercise_start, true);
                break;
            case 8:
                mView.setResponseBtnContent(R.string.hyeec_exercise_continue, true);
                break;
            default:
                super.setResponseJoinStatue(examDetail);
                break;
        }
    }
}
