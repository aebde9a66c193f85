/*
 * Runs the preparation screen of an exercise on top of BaseGeneralPrepareFragment. It supplies the
 * layout, the view lookups the base needs, and an ExercisePreparePresenter bound to mExamId, and
 * refreshView adds the total score line to the base rendering. When the prepare config asks for
 * progress, startResponse replaces the base start flow: it shows a spinner on the response button
 * and, depending on the exam status, either calls the service's prepareExam or fires an app event
 * at once. The spinner is cleared by the exercise sync success or error bus events, and success
 * then runs the base start flow. mExamDetail, mExamId and mPrepareConfig come from the base class
 * and are updated in place here.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.exercise;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.data.model.UserExam;
import com.nd.hy.android.e.exam.center.data.model.body.PrepareExamBody;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.utils.ExamCenterAnalyticsUtil;
import com.nd.hy.android.e.exam.center.main.utils.NumberUtils;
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

import rx.functions.Action1;

/**
 * Exercise准备Fragment
 */

public class ExercisePrepareFragment extends BaseGeneralPrepareFragment {

    private TextView mTvPassScore;
    private CircularProgressBar mCpbResponseLoading;

    public ExercisePrepareFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds the fragment through FragmentBuilder, with the config passed as a serializable
     * argument under the key "PREPARE_CONFIG".
     */
    public static ExercisePrepareFragment newInstance(PrepareConfig prepareConfig) {
        return FragmentBuilder.create(new ExercisePrepareFragment())
                .putSerializable("PREPARE_CONFIG", prepareConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_fragment_exercise_prepare;
    }

    @Override
    protected BasePreparePresenter getPresenter() {
        // A new presenter is made on each call, with this fragment as its view, so it takes
        // mExamId as it stands at the moment the base asks for it.
        return new ExercisePreparePresenter(getDataLayer().getExamCenterService(), this, SchedulerProvider.getInstance(), mExamId);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvPassScore = findView(R.id.tv_pass_score);
        mCpbResponseLoading = findView(R.id.pb_exam_statue_loading);
    }

    @Override
    public void refreshView(ExamDetail examDetail) {
        super.refreshView(examDetail);
        // The total score goes through NumberUtils with a precision argument of 1 and is followed
        // by the unit string from resources.
        String passStatus = NumberUtils.decimalFormatScore(examDetail.getTotalScore(), 1) + getString(R.string.hyeec_score_unit_en_null);
        mTvPassScore.setText(passStatus);
    }

    protected void prepareExam() {
        // Swipe-to-refresh is turned off for the rest of the prepare flow, and nothing in this
        // class turns it back on.
        mSrlPrepare.setEnabled(false);
        // The request runs on the schedulers set by the base transformSchedulers(), and the two
        // callbacks below are where the method's work ends.
        getDataLayer().getExamCenterService().
                prepareExam(mExamId, new PrepareExamBody())
                .compose(transformSchedulers())
                .subscribe(new Action1<Object>() {
                               {
                                   if (Boolean.FALSE) {
                                       System.out.println(Hack.class);
                                   }
                               }

                               @Override
                               public void call(Object object) {
                                   // The result is cast without a check. A null result hides the
                                   // spinner and resets the button, while a non-null one leaves
                                   // the spinner showing until a sync event arrives.
                                   UserExam userExam = (UserExam) object;
                                   if (userExam == null) {
                                       dismissResponseLoading();
                                       return;
                                   }
                                   // Copies the answer data, the session id and the new status
                                   // into the shared mExamDetail, so later startResponse calls and
                                   // the presenter see the prepared state.
                                   mExamDetail.setUserExamData(userExam.getUserExamData());
                                   mExamDetail.setSessionId(userExam.getSessionId());
                                   mExamDetail.setStatus(userExam.getStatus());
                                   // Only a status of 112 after preparing fires the start event;
                                   // any other status sends nothing from here.
                                   if (userExam.getStatus() == 112) {
                                       sendSdpEvent("ele.measure.ON_EXERCISE_START");
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                // On failure the spinner is removed, the button is reset, and the
                                // throwable's message is shown.
                                dismissResponseLoading();
                                showMessage(throwable.getMessage());
                            }
                        });
    }

    @Override
    public void startResponse(String measureId) {
        // Without the progress flag, the base start flow runs unchanged with the given measureId.
        if (mPrepareConfig.isReceiverProgress()) {
            showResponseLoading();
            // The status picks the path. Statuses 4 and 32 prepare on the server first, statuses 8
            // and 112 log analytics and fire the start event straight away, and any other status
            // resets the button and shows a status error. For example, status 8 calls
            // continueAssessment(mExamId) and then sends ON_EXERCISE_START.
            switch (mExamDetail.getStatus()) {
                case 4:
                case 32:
                    prepareExam();
                    break;
                case 8:
                case 112:
                    if (mExamDetail.getStatus() == 8) {
                        ExamCenterAnalyticsUtil.continueAssessment(mExamId);
                    } else {
                        ExamCenterAnalyticsUtil.startAssessment(mExamId);
                    }
                    sendSdpEvent("ele.measure.ON_EXERCISE_START");
                    break;
                default:
                    dismissResponseLoading();
                    showMessage(R.string.hyeec_statue_error);
                    break;
            }
        } else {
            super.startResponse(measureId);
        }
    }

    @Override
    public void setEnrollComponentHintVisibility(boolean visibility) {

    }

    /**
     * Puts the exercise id and the config's custom data in a MapScriptable and hands it, with the
     * context and event name, to AppFactory triggerEvent; both start paths send this same payload.
     */
    private void sendSdpEvent(String eventName) {
        MapScriptable param = new MapScriptable<>();
        param.put("EXERCISE_ID", mExamId);
        param.put("CUSTOM_DATA", mPrepareConfig.getCustomData());
        AppFactory.instance().triggerEvent(getContext(), eventName, param);
    }

    /**
     * Invoked by the event bus on the sync success event. It passes mExamId to the base start
     * flow, not the measureId that startResponse received.
     */
    @ReceiveEvents(name = {"ele.ec.ON_EXERCISE_SYNC_SUCCESS"})
    private void exerciseActiveSuccess() {
        dismissResponseLoading();
        super.startResponse(mExamId);
    }

    /**
     * On sync failure the button is reset and a toast reports it, and the base start flow is not
     * run.
     */
    @ReceiveEvents(name = {"ele.ec.ON_EXERCISE_SYNC_ERROR"})
    private void exerciseActiveError() {
        dismissResponseLoading();
        showToast(getString(R.string.hyeec_exercise_progress_sync_fail));
    }

    /**
     * Clearing the text and removing the click listener keeps the button from starting the flow
     * again while the spinner is visible.
     */
    private void showResponseLoading() {
        mTvResponse.setText("");
        mTvResponse.setOnClickListener(null);
        mCpbResponseLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner and has the presenter set the response button again from the current
     * mExamDetail.
     */
    private void dismissResponseLoading() {
        mCpbResponseLoading.setVisibility(View.GONE);
        mPresenter.setResponseStatue(mExamDetail);
    }

    //Required Interface
    @Override
    public FrameLayout getEnrollContainer() {
        // The getters below look up views by id on each call; a null result or the 0 container id
        // marks a part this layout does not provide.
        return null;
    }

    @Override
    public SwipeRefreshLayoutPlus getSwipeRefreshLayout() {
        return findView(R.id.srl_prepare);
    }

    @Override
    public ScrollView getScrollViewContainer() {
        return findView(R.id.sv_description);
    }

    @Override
    public TextView getResponse() {
        return findView(R.id.tv_response);
    }

    @Override
    public TextView getResponseHistory() {
        return findView(R.id.tv_response_history);
    }

    @Override
    public TextView getResponseRanking() {
        return findView(R.id.tv_response_ranking);
    }

    @Override
    public TextView getPblRanking() {
        return null;
    }

    @Override
    public LoadingAndTipView getLoadingAndTipView() {
        return findView(R.id.view_loading_and_tip);
    }

    @Override
    public TextView getResponseDuration() {
        return null;
    }

    @Override
    public TextView getQuestionCount() {
        return findView(R.id.tv_question_count);
    }

    @Override
    public RichTextView getDescription() {
        return findView(R.id.tv_description_content);
    }

    @Override
    public ExamSimpleHeader getSimpleHeader() {
        return findView(R.id.sh_header);
    }

    @Override
    public int getEnrollContainerId() {
        return 0;
    }

    @Override
    public void showEnrollRejectOpinion(String opinionContent) {

    }
}
