/*
 * Loads one exam's detail through the ExamCenterService on the io scheduler, switches to the ui
 * scheduler, and hands the result to the view. On each success it first derives the time zone from
 * the begin, end and end-answer times, then refreshes the view, then sets the answer button from
 * that zone and the exam status. At most one fetch subscription is kept; a new fetch or a call to
 * unSubscribe releases the old one.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.base;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.data.service.DataLayer;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.helper.ExamTimeZoneTypeHelper;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.BaseSchedulerProvider;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Fetches the exam and sets the answer button from its time zone and status. Subclasses say what
 * the button shows while appointments are open and for the statuses of their kind of exam.
 */
public abstract class BasePreparePresenter implements BasePrepareContract.Presenter {
    protected final DataLayer.ExamCenterService mExamCenterService;
    protected final BasePrepareContract.View mView;
    protected final BaseSchedulerProvider mSchedulerProvider;
    protected final String mExamId;

    protected ExamDetail mExamDetail;
    protected ExamTimeZoneType mExamTimeZoneType;
    protected boolean mIsEnrollSuccess;
    /**
     * Handle of the fetch that is in flight or was last made; it is null after unSubscribe.
     */
    private Subscription mSubscription;

    public BasePreparePresenter(DataLayer.ExamCenterService examCenterService, BasePrepareContract.View view,
                                BaseSchedulerProvider schedulerProvider, String examId) {
        mExamCenterService = examCenterService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mExamId = examId;
    }

    @Override
    public void getExamDetail() {
        // Drops any earlier request, so a slower old response cannot arrive after a newer one and
        // overwrite the page.
        unSubscribe();
        mSubscription = mExamCenterService.getExamDetail(mExamId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ExamDetail>() {
                    @Override
                    public void call(ExamDetail examDetail) {
                        mExamDetail = examDetail;
                        // Must be stored before setResponseStatue runs, because that method reads
                        // this field and not the argument.
                        mExamTimeZoneType = ExamTimeZoneTypeHelper.getExamTimeZoneType(examDetail.getBeginTime(),
                                examDetail.getEndTime(), examDetail.getEndAnswerTime());
                        mView.refreshView(examDetail);
                        setResponseStatue(examDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // getMessage may return null; the view substitutes its own error text in
                        // that case.
                        mView.showErrorTip(throwable.getMessage());
                    }
                });
    }

    /**
     * Asked when a countdown ended although the exam says its time has not come: fetches again.
     */
    @Override
    public void refreshExamDetailByErrorStatus() {
        getExamDetail();
    }

    @Override
    public void setResponseStatue(ExamDetail examDetail) {
        // The checks run in order. For example, a FINISH exam with status 16 skips the finished
        // text and reaches setResponseJoinStatue, which shows the marking text. In the same zone,
        // an exam with status 1 shows the finished text instead.
        if (mExamTimeZoneType == ExamTimeZoneType.APPOINT) {
            setResponseAppointStatue();
        } else if (mExamTimeZoneType == ExamTimeZoneType.FINISH && examDetail.getStatus() != 16 && examDetail.getStatus() != 80) {
            mView.setResponseBtnContent(R.string.hyeec_exam_finished, false);
        } else {
            setResponseJoinStatue(examDetail);
        }
    }

    /**
     * Sets the button while appointments are open; in that zone no status is checked.
     */
    protected abstract void setResponseAppointStatue();

    /** 1 where the enroll component takes appointments, 0 where it enrolls. */
    protected abstract int getEnrollModelType();

    /**
     * The statuses every kind shares: 1 not started, 16 being marked, 80 marked.
     */
    protected void setResponseJoinStatue(ExamDetail examDetail) {
        // Each branch disables the button. Any status other than 1, 16 and 80 shows the
        // status-error text, so subclasses override this method to handle the statuses of their
        // own kind and can call super for the rest.
        switch (examDetail.getStatus()) {
            case 1:
                mView.setResponseBtnContent(R.string.hyeec_exam_not_start, false);
                break;
            case 16:
                mView.setResponseBtnContent(R.string.hyeec_exam_marking, false);
                break;
            case 80:
                mView.setResponseBtnContent(R.string.hyeec_exam_marked, false);
                break;
            default:
                mView.setResponseBtnContent(R.string.hyeec_statue_error, false);
                break;
        }
    }

    /**
     * Does nothing here; the fragment calls it on every ready resume, so subclasses can override
     * it to act then.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void unSubscribe() {
        // The null check and the reset make repeated calls harmless, for example when both
        // getExamDetail and onDestroy call this.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
