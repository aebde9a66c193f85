/*
 * Fills the exam preparation screen: it extends the general prepare base by giving it a layout, a
 * presenter and the views the base needs, and adds exam-only parts. When refreshView runs, it sets
 * the total and passing score, a start or end time row, and a pass or fail badge for the best
 * score. For exams that are not custom, it asks through an AppFactory event on an IO thread
 * whether a certificate exists, then embeds the certificate UI in a child frame on the main
 * thread. The one pending certificate query is held in mCtfSubscription, which is replaced on each
 * refresh and cancelled when the view is destroyed. Bus events show the certificate tip or scroll
 * back to the top.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.exam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.data.model.UserExamData;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureModuleType;
import com.nd.hy.android.e.exam.center.main.utils.NumberUtils;
import com.nd.hy.android.e.exam.center.main.utils.TimeUtils;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.SchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BaseGeneralPrepareFragment;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BasePreparePresenter;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.LoadingAndTipView;
import com.nd.hy.android.e.exam.center.main.view.widget.SwipeRefreshLayoutPlus;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.zen.android.rt.RichTextView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamPrepareFragment extends BaseGeneralPrepareFragment {

    private LinearLayout mLlPassScore, mLlEndTime;
    private TextView     mTvPassStatus;
    private TextView     mTvPassScore;
    private TextView     mTvEnrollOpinionTitle;
    private RichTextView mRvvEnrollOpinion;
    private TextView     mTvEndTimeTitle;
    private TextView     mTvEndTime;
    private LinearLayout mLlCtf;
    private Button       mBtnCtfState;
    private TextView     mTvApplyCtfTip;
    private TextView     mTvHint;
    /**
     * Holds the pending certificate-existence query. It is shared by isShowCertificate and
     * onDestroyView, so at most one query is tracked at a time.
     */
    private Subscription mCtfSubscription;

    public ExamPrepareFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ExamPrepareFragment newInstance(PrepareConfig config) {
        // Puts the config into the builder as a serializable under the PREPARE_CONFIG key, and
        // casts the result back to this type.
        return (ExamPrepareFragment) FragmentBuilder.create(new ExamPrepareFragment())
                              .putSerializable("PREPARE_CONFIG", config)
                              .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_fragment_exam_prepare;
    }

    @Override
    protected BasePreparePresenter getPresenter() {
        // mExamId is read when this method is called, so the presenter gets whatever id the
        // fragment holds at that moment.
        return new ExamPreparePresenter(this.getDataLayer().getExamCenterService(),
                                        this,
                                        SchedulerProvider.getInstance(),
                                        mExamId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late certificate result from reaching views that no longer
        // exist, and clearing the field stops a second cancel.
        if (mCtfSubscription != null) {
            mCtfSubscription.unsubscribe();
            mCtfSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        super.initView();

        // Every later method uses these lookups, so the view ids must exist in the layout returned
        // by getLayoutId.
        mTvPassStatus = (TextView) findView(R.id.tv_exam_pass_status);
        mTvEnrollOpinionTitle = (TextView) findView(R.id.tv_enroll_opinion_title);
        mRvvEnrollOpinion = (RichTextView) findView(R.id.tv_enroll_opinion);
        mLlPassScore = (LinearLayout) findView(R.id.ll_pass_score);
        mTvPassScore = (TextView) findView(R.id.tv_pass_score);
        mLlEndTime = (LinearLayout) findView(R.id.ll_exam_end_time);
        mTvEndTimeTitle = (TextView) findView(R.id.tv_exam_end_time_title);
        mTvEndTime = (TextView) findView(R.id.tv_exam_end_time);
        mLlCtf = (LinearLayout) findView(R.id.ll_exam_certificate);
        mBtnCtfState = (Button) findView(R.id.btn_ctf_state);
        mTvApplyCtfTip = (TextView) findView(R.id.tv_apply_ctf_tip);
        mTvHint = (TextView) findView(R.id.tv_hint);
    }

    @Override
    protected void initClickEvent() {
        super.initClickEvent();

        mTvApplyCtfTip.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The certificate block is treated as the last part of the scroll content, so
                // scrolling to the content height minus the block height brings it into view. For
                // example, content 2000 high with a block 300 high scrolls to 1700, and ScrollView
                // limits this to its largest valid offset.
                int totalHeight = mSvDescription.getChildAt(0).getMeasuredHeight();
                int scrollHeight = totalHeight - mLlCtf.getMeasuredHeight();
                mSvDescription.smoothScrollTo(0, scrollHeight);
            }
        });
    }

    /**
     * Runs when the ON_EXAM_CTF_APPLICABLE bus event arrives and shows the tip that links to the
     * certificate block. isShowCertificate hides the tip again on each refresh.
     */
    @ReceiveEvents(name = "ele.ec.ON_EXAM_CTF_APPLICABLE")
    private void showCtfTip() {
        mTvApplyCtfTip.setVisibility(View.VISIBLE);
    }

    @ReceiveEvents(name = "ele.ec.ON_EXAM_SCROLL_TO_TOP")
    private void scrollToTop() {
        mSvDescription.smoothScrollTo(0, 0);
    }

    @Override
    public void refreshView(ExamDetail examDetail) {
        super.refreshView(examDetail);
        // Custom exams have no passing score or response ranking, and they also skip the
        // certificate query.
        if (isCustomExam()) {
            mLlPassScore.setVisibility(View.GONE);
            mTvResponseRanking.setVisibility(View.GONE);
        } else {
            // The total score is formatted to one decimal place and shown on one line with the
            // passing score, with three spaces between them.
            String totalScore = getString(R.string.hyeec_total_score, NumberUtils.decimalFormatScore(examDetail.getTotalScore(), 1));
            String passStatus = totalScore + "   " + getString(R.string.hyeec_pass_score, examDetail.getPassingScore());
            mTvPassScore.setText(passStatus);
            isShowCertificate();
        }

        // A status of 1 shows the start time in place of the end time. If there is no end time at
        // all, the whole row is hidden.
        if (examDetail.getStatus() == 1) {
            mLlEndTime.setVisibility(View.VISIBLE);
            mTvEndTimeTitle.setText(R.string.hyeec_exam_start_time_label);
            String startTime = TimeUtils.isoToDateString(examDetail.getBeginTime());
            mTvEndTime.setText(startTime);
        } else if (TextUtils.isEmpty(examDetail.getEndTime())) {
            mLlEndTime.setVisibility(View.GONE);
        } else {
            mLlEndTime.setVisibility(View.VISIBLE);
            // This flag is read from the mExamDetail field, not from the examDetail parameter that
            // the other lines use.
            if (mExamDetail.isAnswerAfterExamEnd()) {
                mTvEndTimeTitle.setText(R.string.hyeec_exam_challenge_end_time_label);
                // When answering is allowed after the exam ends, the shown deadline is the parsed
                // end time plus getEndAnswerTime.
                long endTime = TimeUtils.formatLong(examDetail.getEndTime()) + examDetail.getEndAnswerTime();
                String endTimeStr = TimeUtils.isoToDateString(endTime);
                mTvEndTime.setText(endTimeStr);
            } else {
                mTvEndTimeTitle.setText(R.string.hyeec_exam_end_time_label);
                String endTime = TimeUtils.isoToDateString(examDetail.getEndTime());
                mTvEndTime.setText(endTime);
            }
        }
    }

    /**
     * Starts by hiding the tip and the certificate block and cancelling any earlier query. A new
     * refresh therefore starts from a hidden state, and an older result cannot show the block
     * after a newer query has begun.
     */
    private void isShowCertificate() {
        mTvApplyCtfTip.setVisibility(View.GONE);
        mLlCtf.setVisibility(View.GONE);
        if (mCtfSubscription != null) {
            mCtfSubscription.unsubscribe();
        }
        mCtfSubscription = Observable.create(new Observable.OnSubscribe<MapScriptable[]>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super MapScriptable[]> subscriber) {
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("object_id", mExamId);
                // triggerEventSync blocks until it returns, which is why this runs on
                // Schedulers.io(). Its result is passed on unchanged, and onCompleted is never
                // called.
                MapScriptable[] result = AppFactory.instance().triggerEventSync(getContext(), "EVENT_QUERY_DOES_CTF_EXIST", mapScriptable);
                subscriber.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<MapScriptable[]>() {
              {
                  if (Boolean.FALSE) {
                      System.out.println(Hack.class);
                  }
              }

              @Override
              public void call(MapScriptable[] mapScriptables) {
                  // A null result leaves the block hidden. Only the first entry's IS_EXIST value
                  // is checked.
                  if (mapScriptables != null) {
                      Boolean isExist = (Boolean) mapScriptables[0].get("IS_EXIST");
                      if (isExist) {
                          // Passes the child fragment manager, the target frame id and the state
                          // button, so the certificate UI is placed inside this fragment at
                          // fl_certificate.
                          MapScriptable params = new MapScriptable();
                          params.put("object_id", mExamId);
                          params.put("FRAGMENT_MANAGER", getChildFragmentManager());
                          params.put("FRAME_LAYOUT_ID", R.id.fl_certificate);
                          params.put("CTF_BTN", mBtnCtfState);
                          AppFactory.instance().triggerEvent(getContext(), "EVENT_FILL_EXAM_WITH_CTF", params);
                          mLlCtf.setVisibility(View.VISIBLE);
                      }
                  }
              }
          });
    }

    @Override
    public void showEnrollRejectOpinion(String opinionContent) {
        mTvEnrollOpinionTitle.setVisibility(View.VISIBLE);
        mRvvEnrollOpinion.setVisibility(View.VISIBLE);
        // The reject opinion is shown as HTML, and the title and text are shown together.
        mRvvEnrollOpinion.setHtmlFromString(opinionContent);
    }

    @Override
    public void setEnrollComponentHintVisibility(boolean isVisible) {
        mTvHint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setScoreStatus(ExamDetail examDetail) {
        // A custom exam with a result code shows that code as a larger 18-size text under the
        // last-result title, with the best-time row hidden. Without a code, it falls back to the
        // plain score state for the exam status.
        if (mMeasureModuleType == MeasureModuleType.EXAM_CUSTOM) {
            UserExamData userExamData = examDetail.getUserExamData();
            String evaluationResultCode = null;
            if (userExamData != null) {
                evaluationResultCode = userExamData.getResultCode();
            }
            if (!TextUtils.isEmpty(evaluationResultCode)) {
                mTvBestTime.setVisibility(View.GONE);
                mTvBestScoreTitle.setVisibility(View.VISIBLE);
                mTvBestScoreTitle.setText(R.string.hyeec_last_result);
                mTvScoreStatus.setText(evaluationResultCode);
                mTvScoreStatus.setTextSize(18);
            } else {
                showScoreState(examDetail.getStatus());
            }
        } else {
            super.setScoreStatus(examDetail);
        }
    }

    @Override
    protected void showBestScore(UserExamData maxUserExamData, int passingScore) {
        super.showBestScore(maxUserExamData, passingScore);
        mTvPassStatus.setVisibility(View.VISIBLE);
        // A score equal to the passing score counts as a pass. For example, a score of 60 with a
        // passing score of 60 gets the passed badge, while 59.5 gets the failed one.
        if (maxUserExamData.getScore() >= passingScore) {
            mTvPassStatus.setText(R.string.hyeec_exam_pass);
            mTvPassStatus.setBackgroundResource(R.drawable.hyeec_ic_exam_passed);
        } else {
            mTvPassStatus.setText(R.string.hyeec_exam_fail);
            mTvPassStatus.setBackgroundResource(R.drawable.hyeec_ic_exam_failed);
        }
    }

    /**
     * Compares the same field that setScoreStatus compares, so both decide custom exams in the
     * same way.
     */
    private boolean isCustomExam() {
        return mMeasureModuleType == MeasureModuleType.EXAM_CUSTOM;
    }

    @Override
    public ExamSimpleHeader getSimpleHeader() {
        return (ExamSimpleHeader) findView(R.id.sh_header);
    }

    @Override
    public LoadingAndTipView getLoadingAndTipView() {
        return (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    @Override
    public SwipeRefreshLayoutPlus getSwipeRefreshLayout() {
        return (SwipeRefreshLayoutPlus) findView(R.id.srl_prepare);
    }

    @Override
    public ScrollView getScrollViewContainer() {
        return (ScrollView) findView(R.id.sv_description);
    }

    @Override
    public TextView getResponseRanking() {
        return (TextView) findView(R.id.tv_response_ranking);
    }

    @Override
    public TextView getPblRanking() {
        // Returns null, so callers get no view for this slot.
        return null;
    }

    @Override
    public TextView getResponseHistory() {
        return (TextView) findView(R.id.tv_response_history);
    }

    @Override
    public TextView getResponse() {
        return (TextView) findView(R.id.tv_response);
    }

    @Override
    public FrameLayout getEnrollContainer() {
        return (FrameLayout) findView(R.id.enroll_container);
    }

    @Override
    public TextView getQuestionCount() {
        return (TextView) findView(R.id.tv_question_count);
    }

    @Override
    public TextView getResponseDuration() {
        return (TextView) findView(R.id.tv_duration);
    }

    @Override
    public RichTextView getDescription() {
        return (RichTextView) findView(R.id.tv_description_content);
    }

    @Override
    public int getEnrollContainerId() {
        // The id must match the container that getEnrollContainer looks up, because the enrollment
        // component is placed in it by id.
        return R.id.enroll_container;
    }
}
