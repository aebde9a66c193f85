/*
 * Drives the countdown and time area of a competition's prepare screen, on top of the shared
 * prepare fragment. refreshView picks a layout for the current time zone type (CHALLENGE, FINISH
 * or any other) and then calls startCountDownTimer. That method asks ExamTimeZoneTypeHelper for
 * the remaining seconds. With a day or more left it shows a static day count; with less it runs an
 * RxTimer whose onChange callback redraws the time and, at zero, reloads the exam detail through
 * the presenter. The timer is destroyed in onStop and restarted from onReadyResume when the base
 * pause flag is set.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.competition;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.helper.ExamTimeZoneTypeHelper;
import com.nd.hy.android.e.exam.center.main.utils.TimeUtils;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.SchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BasePrepareFragment;
import com.nd.hy.android.e.exam.center.main.view.prepare.base.BasePreparePresenter;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.LoadingAndTipView;
import com.nd.hy.android.e.exam.center.main.view.widget.SwipeRefreshLayoutPlus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.imapp.fix.Hack;
import com.zen.android.rt.RichTextView;

public class CompetitionPrepareFragment extends BasePrepareFragment implements RxTimer.OnChangeListener {

    private RelativeLayout mRlSurplusDay;
    private LinearLayout mLlSurplusTime;
    private TextView mTvSurplusDay;
    private TextView mTvSurplusDayUnit;
    private TextView mTvSurplusTime;
    private LinearLayout mLlChallengeTip;
    private TextView mTvChallengeDescription;
    private TextView mTvFinishedTip;
    private TextView mTvStartTimeTitle;
    private TextView mTvStartTime;
    private TextView mTvHint;

    private RxTimer mStatusTimer;

    public CompetitionPrepareFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The config goes into the fragment arguments as a serializable value under the key
     * PREPARE_CONFIG.
     */
    public static CompetitionPrepareFragment newInstance(PrepareConfig prepareConfig) {
        return (CompetitionPrepareFragment) FragmentBuilder.create(new CompetitionPrepareFragment())
                .putSerializable("PREPARE_CONFIG", prepareConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_fragment_competition_prepare;
    }

    @Override
    protected BasePreparePresenter getPresenter() {
        // A new presenter is created on each call, with this fragment as its view and the
        // inherited mExamId as the exam.
        return new CompetitionPreparePresenter(getDataLayer().getExamCenterService(),
                this, SchedulerProvider.getInstance(), mExamId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // refreshView, startCountDownTimer and onChange use these fields without null checks, so
        // they must be bound before any of them runs.
        mRlSurplusDay = findView(R.id.rl_surplus_day);
        mLlSurplusTime = findView(R.id.ll_surplus_time);
        mTvSurplusDay = findView(R.id.tv_surplus_day);
        mTvSurplusDayUnit = findView(R.id.tv_surplus_day_unit);
        mTvSurplusTime = findView(R.id.tv_surplus_time);
        mLlChallengeTip = findView(R.id.ll_challenge_tip);
        mTvFinishedTip = findView(R.id.tv_finish_tip);
        mTvStartTimeTitle = findView(R.id.tv_start_time_title);
        mTvStartTime = findView(R.id.tv_start_time);
        mTvChallengeDescription = findView(R.id.tv_challenge_description);
        mTvHint = findView(R.id.tv_hint);
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        // The countdown restarts only after a pause, and the flag is cleared so a second resume
        // does not restart it again.
        if (mIsOnPause) {
            mIsOnPause = false;
            startCountDownTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the timer here means no ticks reach the views while stopped; onReadyResume
        // starts a new one.
        destroyTimer();
    }

    @Override
    public void refreshView(ExamDetail examDetail) {
        super.refreshView(examDetail);
        // In CHALLENGE the day and time panels are hidden and the live countdown is written into
        // mTvStartTime under the surplus-time title.
        if (mExamTimeZoneType == ExamTimeZoneType.CHALLENGE) {
            mRlSurplusDay.setVisibility(View.GONE);
            mLlSurplusTime.setVisibility(View.GONE);
            mLlChallengeTip.setVisibility(View.VISIBLE);
            mTvChallengeDescription.setVisibility(View.VISIBLE);
            mTvFinishedTip.setVisibility(View.GONE);
            mTvStartTimeTitle.setText(AppContextUtil.getString(R.string.hyeec_surplus_time_title) + "：");
            startCountDownTimer();
        } else if (mExamTimeZoneType == ExamTimeZoneType.FINISH) {
            mRlSurplusDay.setVisibility(View.GONE);
            mLlSurplusTime.setVisibility(View.GONE);
            mLlChallengeTip.setVisibility(View.GONE);
            mTvChallengeDescription.setVisibility(View.GONE);
            mTvFinishedTip.setVisibility(View.VISIBLE);
            mTvStartTimeTitle.setText(AppContextUtil.getString(R.string.hyeec_surplus_time_title) + "：");
            mTvStartTime.setText("00 : 00 : 00");
        } else {
            mLlChallengeTip.setVisibility(View.GONE);
            mTvChallengeDescription.setVisibility(View.GONE);
            mTvFinishedTip.setVisibility(View.GONE);
            mTvStartTimeTitle.setText(R.string.hyeec_time_range_title);
            String pauseTime = TextUtils.isEmpty(examDetail.getEndTime())
                    ? AppContextUtil.getString(R.string.hyeec_infinite_time)
                    : TimeUtils.dateToHhmmString(examDetail.getEndTime());
            mTvStartTime.setText(AppContextUtil.getString(R.string.hyeec_time_range,
                    TimeUtils.dateToHhmmString(examDetail.getBeginTime()), pauseTime));

            startCountDownTimer();
        }
    }

    private void startCountDownTimer() {
        // onReadyResume can call this before any detail has arrived, so it returns early rather
        // than failing on a null.
        if (mExamTimeZoneType == null || mExamDetail == null) {
            Log.w("CompetitionPrepare", "startCountDownTimer not run, arguments is null");
            return;
        }
        long surplusSecond = ExamTimeZoneTypeHelper.getSurplusTime(mExamTimeZoneType,
                mExamDetail.getBeginTime(), mExamDetail.getEndTime(), mExamDetail.getEndAnswerTime() * 1000);
        Ln.d("mExamTimeZoneType: " + mExamTimeZoneType + "; surplusSecond: " + surplusSecond);
        // -1 from the helper means there is nothing to count down, so both countdown panels are
        // hidden.
        if (surplusSecond == -1) {
            mRlSurplusDay.setVisibility(View.GONE);
            mLlSurplusTime.setVisibility(View.GONE);
            return;
        }
        // Zero outside FINISH is treated as an inconsistent state, and the presenter is asked to
        // reload the detail. In FINISH the fixed 00 : 00 : 00 stays as it is.
        if (surplusSecond == 0) {
            if (mExamTimeZoneType != ExamTimeZoneType.FINISH) {
                Ln.e("surplusSecond == 0 is error! refresh examDetail");
                mPresenter.refreshExamDetailByErrorStatus();
            }
            return;
        }

        // Whole days use integer division. For example, 200000 s / 3600 = 55, and 55 / 24 = 2
        // days.
        int day = (int) (surplusSecond / 3600 / 24);
        if (day > 0) {
            // With at least one day left, CHALLENGE gets a static formatted text plus the day
            // unit, and no ticking timer is started in this branch.
            if (mExamTimeZoneType == ExamTimeZoneType.CHALLENGE) {
                String time = TimeUtils.formatCompetitionTime(surplusSecond) + AppContextUtil.getString(R.string.hyeec_surplus_day_unit);
                mTvStartTime.setText(time);
            } else {
                mRlSurplusDay.setVisibility(View.VISIBLE);
                mLlSurplusTime.setVisibility(View.GONE);
                // From 100 days up, the long-day string is shown at size 40 with the unit hidden.
                // Below that, the number is shown at size 60 with the unit.
                if (day >= 100) {
                    mTvSurplusDay.setText(R.string.hyeec_long_surplus_day);
                    mTvSurplusDay.setTextSize(40);
                    mTvSurplusDayUnit.setVisibility(View.GONE);
                } else {
                    mTvSurplusDay.setText(String.valueOf(day));
                    mTvSurplusDay.setTextSize(60);
                    mTvSurplusDayUnit.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // For APPOINT one second is added before counting, so 59 remaining starts the timer at
            // 60.
            if (mExamTimeZoneType == ExamTimeZoneType.APPOINT) {
                surplusSecond += 1;
            }
            startTimer(surplusSecond);
        }
    }

    private void startTimer(long baseSecond) {
        // Any running timer is destroyed first, so only one timer ever calls onChange.
        destroyTimer();
        // The timer counts from baseSecond, and each change is delivered to onChange in this
        // fragment.
        mStatusTimer = RxTimer.create()
                .setBaseSecond(baseSecond)
                .setDirection(1)
                .setOnChangeListener(this)
                .setInvokeChangeOnStart(true)
                .start();
    }

    private void destroyTimer() {
        // The field is cleared after destroy, so repeated calls from startTimer and onStop do
        // nothing extra.
        if (mStatusTimer != null) {
            mStatusTimer.destroy();
            mStatusTimer = null;
        }
    }

    @Override
    public void onChange(long sec, String timeText) {
        // Ticks that arrive after the fragment is detached are dropped, because the views and
        // presenter are no longer usable.
        if (!isAdded()) {
            return;
        }
        // CHALLENGE writes into mTvStartTime. Other zones switch from the day panel to the time
        // panel on every tick.
        if (mExamTimeZoneType == ExamTimeZoneType.CHALLENGE) {
            mTvStartTime.setText(TimeUtils.formatCompetitionTime(sec));
        } else {
            mRlSurplusDay.setVisibility(View.GONE);
            mLlSurplusTime.setVisibility(View.VISIBLE);
            mTvSurplusTime.setText(TimeUtils.formatCompetitionTime(sec));
        }
        // When the count reaches zero or goes below it, the refresh indicator is shown and the
        // presenter reloads the exam detail.
        if (sec <= 0) {
            mSrlPrepare.setRefreshing(true);
            mPresenter.getExamDetail();
        }
    }

    @Override
    public void showEnrollRejectOpinion(String opinionContent) {
        // The reject opinion is not shown for competitions.
    }

    @Override
    public void setEnrollComponentHintVisibility(boolean visibility) {
        // true maps to VISIBLE and false to GONE, so a hidden hint takes no layout space.
        mTvHint.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public ExamSimpleHeader getSimpleHeader() {
        // This and the getters below look the view up with findView on every call instead of
        // caching it.
        return findView(R.id.sh_header);
    }

    @Override
    public LoadingAndTipView getLoadingAndTipView() {
        return findView(R.id.view_loading_and_tip);
    }

    @Override
    public SwipeRefreshLayoutPlus getSwipeRefreshLayout() {
        return findView(R.id.srl_prepare);
    }

    @Override
    public TextView getResponseRanking() {
        return findView(R.id.tv_response_ranking);
    }

    @Override
    public TextView getPblRanking() {
        return findView(R.id.tv_pbl_ranking);
    }

    @Override
    public TextView getResponseHistory() {
        return findView(R.id.tv_response_history);
    }

    @Override
    public TextView getResponse() {
        return findView(R.id.tv_response);
    }

    @Override
    public FrameLayout getEnrollContainer() {
        return findView(R.id.hyeec_enroll_container);
    }

    @Override
    public TextView getQuestionCount() {
        return findView(R.id.tv_question_count);
    }

    @Override
    public TextView getResponseDuration() {
        return findView(R.id.tv_response_duration);
    }

    @Override
    public RichTextView getDescription() {
        return findView(R.id.rtv_description);
    }

    @Override
    public ScrollView getScrollViewContainer() {
        return findView(R.id.sv_description);
    }

    @Override
    public int getEnrollContainerId() {
        // This returns the same id that getEnrollContainer looks up, for callers that need the id
        // rather than the view.
        return R.id.hyeec_enroll_container;
    }

}
