/*
 * Drives the action button on the exam prepare screen. It adds a countdown for exams in the
 * APPOINT time zone and exam-specific labels for several join statuses. setResponseStatue decides
 * whether the countdown runs and records that choice in mIsShowTimer, so that onResume can restart
 * the timer. unSubscribe destroys the timer. While the countdown runs, each tick writes the
 * remaining time into the disabled button, and reaching zero reloads the exam detail through
 * getExamDetail. Exams that begin more than seven days away show the begin date instead of a
 * ticking timer.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.exam;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.data.model.UserExamData;
import com.nd.hy.android.e.exam.center.data.service.DataLayer;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.utils.DateUtil;
import com.nd.hy.android.e.exam.center.main.utils.ExamBusinessUtil;
import com.nd.hy.android.e.exam.center.main.utils.TimeUtils;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BasePrepareContract;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BasePreparePresenter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.Hack;

public class ExamPreparePresenter extends BasePreparePresenter {

    private boolean mIsShowTimer;
    private RxTimer mTimer;


    public ExamPreparePresenter(DataLayer.ExamCenterService examService,
                                BasePrepareContract.View view,
                                BaseSchedulerProvider schedulerProvider,
                                String examId) {
        super(examService, view, schedulerProvider, examId);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lets a resumed screen rebuild the countdown from the current server time.
        if(mIsShowTimer) {
            startCountDownTimer();
        }
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        destroyTimer();
    }

    @Override
    public void setResponseStatue(ExamDetail examDetail) {
        // The flag and the timer are set before super runs, so the base status logic runs after
        // the countdown has already written to the button.
        if (mExamTimeZoneType == ExamTimeZoneType.APPOINT) {
            mIsShowTimer = true;
            startCountDownTimer();
        } else {
            mIsShowTimer = false;
            destroyTimer();
        }
        super.setResponseStatue(examDetail);
    }

    @Override
    protected void setResponseAppointStatue() {
    }

    @Override
    protected int getEnrollModelType() {
        return 0;
    }

    @Override
    protected void setResponseJoinStatue(ExamDetail examDetail) {
        // Join-status values are matched as plain numbers; any status not listed here falls
        // through to the base behaviour.
        switch (examDetail.getStatus()) {
            case 4:
            case 32:
                Integer examChance = mExamDetail.getExamChance();
                // A count above 1000 or a null count shows the plain start label with no remaining
                // count; from 1 to 1000 the count is appended; 0 or less gives a disabled "no
                // chances" button.
                if (examChance != null && examChance <= 1000) {
                    if (examChance > 0) {
                        String startStatue = AppContextUtil.getString(R.string.hyeec_exam_start)
                                + AppContextUtil.getString(R.string.hyeec_exam_chance_remain_again, examChance);
                        mView.setResponseBtnContent(startStatue, true);
                    } else {
                        mView.setResponseBtnContent(R.string.hyeec_exam_chance_none, false);
                    }
                } else {
                    mView.setResponseBtnContent(R.string.hyeec_exam_start, true);
                }
                break;
            case 112:
                mView.setResponseBtnContent(R.string.hyeec_exam_start, true);
                break;
            case 8:
                UserExamData userExamData = mExamDetail.getUserExamData();
                // A finish time that is set (above 0) and already earlier than server time
                // disables the button as finished; any other value, including 0, offers to
                // continue.
                long finishTime = DateUtil.formatLong(userExamData.getFinishTime());
                if (finishTime > 0 && finishTime < ServerTimeUtils.getServerTimeMillis()) {
                    mView.setResponseBtnContent(R.string.hyeec_exam_current_finished, false);
                } else {
                    mView.setResponseBtnContent(R.string.hyeec_exam_continue, true);
                }
                break;
            default:
                super.setResponseJoinStatue(examDetail);
        }
    }

    private void startTimer(long baseSecond) {
        // The button is updated at once, and any previous timer is destroyed first, so two timers
        // never write to the button at the same time.
        showWaitingTime(baseSecond);
        destroyTimer();
        mTimer = RxTimer.create()
                        .setBaseSecond(baseSecond)
                        .setDirection(1)
                        .setOnChangeListener(new RxTimer.OnChangeListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void onChange(long leftSecond, String timeStr) {
                                // Ticks that arrive after destroyTimer has nulled mTimer are
                                // ignored. At zero or below, the detail is reloaded so the button
                                // can leave the waiting state.
                                if (mTimer != null) {
                                    showWaitingTime(leftSecond);
                                    if (leftSecond <= 0) {
                                        getExamDetail();
                                    }
                                }
                            }
                        })
                        .setInvokeChangeOnStart(true)
                        .start();
    }

    private void showWaitingTime(long leftSecond) {
        String waitStr = AppContextUtil.getString(R.string.hyeec_waiting_second,
                                                  ExamBusinessUtil.formatRemainTime(AppContextUtil.getContext(), leftSecond));
        mView.setResponseBtnContent(waitStr, false);
    }


    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    private void startCountDownTimer() {
        // Both times are converted to whole seconds. For example, a begin time 3 days ahead gives
        // 259200 s, and 259200 / 86400 = 3.0 ≤ 7 starts the timer. 10 days ahead gives 10.0 > 7
        // and shows the date instead.
        long beginTime = DateUtil.formatLong(mExamDetail.getBeginTime()) / 1000;
        long serverTime = ServerTimeUtils.getServerTimeMillis() / 1000;
        long countDownTime = beginTime - serverTime;

        // If either time is 0 or negative, nothing is shown and nothing is reloaded.
        if (beginTime > 0 && serverTime > 0) {
            // A begin time already reached triggers a reload. The seven-day branch then still
            // runs, but it starts no timer because the count is not above 0.
            if(countDownTime <= 0) {
                getExamDetail();
            }
            if(countDownTime / (24 * 60 * 60.0f) <= 7) {
                if(countDownTime > 0) {
                    startTimer(countDownTime);
                }
            } else {
                String beginTimeStr = TimeUtils.isoToDateString(mExamDetail.getBeginTime()) + AppContextUtil.getString(R.string.hyeec_simple_start);
                mView.setResponseBtnContent(beginTimeStr, false);
            }

        }
    }


}
