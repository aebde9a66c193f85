/*
 * Supplies the competition-specific labels for the response button to the shared prepare
 * presenter. Each state is sent through mView.setResponseBtnContent as a string resource plus an
 * enabled flag. The appointment label depends on whether enrollment succeeded, and the enroll
 * model type depends on whether the zone is APPOINT. The join label is chosen from the exam
 * status, and any status not handled here is passed back to the base class.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.competition;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.data.model.UserExamData;
import com.nd.hy.android.e.exam.center.data.service.DataLayer;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.utils.DateUtil;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BasePrepareContract;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BasePreparePresenter;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.Hack;

public class CompetitionPreparePresenter extends BasePreparePresenter {

    public CompetitionPreparePresenter(DataLayer.ExamCenterService examCenterService,
                                       BasePrepareContract.View view,
                                       BaseSchedulerProvider schedulerProvider,
                                       String examId) {
        super(examCenterService, view, schedulerProvider, examId);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void setResponseAppointStatue() {
        // Both labels, success and dispense-appoint, leave the button disabled.
        if (mIsEnrollSuccess) {
            mView.setResponseBtnContent(R.string.hyeec_appoint_success, false);
        } else {
            mView.setResponseBtnContent(R.string.hyeec_dispense_appoint, false);
        }
    }

    @Override
    protected int getEnrollModelType() {
        // Returns 1 only in the APPOINT zone and 0 for every other zone, including null.
        return mExamTimeZoneType == ExamTimeZoneType.APPOINT ? 1 : 0;
    }

    @Override
    protected void setResponseJoinStatue(ExamDetail examDetail) {
        // The status is read from the parameter, while the chance count and user data below are
        // read from the mExamDetail field.
        switch (examDetail.getStatus()){
            case 4:
            case 32:
                Integer examChance = mExamDetail.getExamChance();
                // A null chance count enables joining. A count of 0 or less disables the button
                // with the no-chance label.
                if (examChance == null || examChance > 0) {
                    mView.setResponseBtnContent(R.string.hyeec_join, true);
                } else {
                    mView.setResponseBtnContent(R.string.hyeec_competition_chance_none, false);
                }
                break;
            case 8:
                UserExamData userExamData = mExamDetail.getUserExamData();
                // A finish time that is set and already earlier than server time means the attempt
                // has ended. A finish time of 0, or one still in the future, enables the continue
                // button.
                long finishTime = DateUtil.formatLong(userExamData.getFinishTime());
                if (finishTime > 0 && finishTime < ServerTimeUtils.getServerTimeMillis()) {
                    mView.setResponseBtnContent(R.string.hyeec_current_join_finished, false);
                } else {
                    mView.setResponseBtnContent(R.string.hyeec_competition_continue, true);
                }
                break;
            case 112:
                // This status always enables joining and does not check the chance count.
                mView.setResponseBtnContent(R.string.hyeec_join, true);
                break;
            default:
                // Every other status falls back to the base presenter's handling.
                super.setResponseJoinStatue(examDetail);
        }
    }
}
