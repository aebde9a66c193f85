/*
 * Runs the preparation screen of a PK challenge, where the user sees the open time range, a
 * countdown, their latest score and the buttons to answer, rematch, pick an opponent or open
 * records and rules. Detail data reaches refreshView, which sets the time range, the latest-score
 * row and the button layout, then starts the countdown. The screen state is set by mPkTimeZoneType
 * (WAITING, DOING or any other value) and by whether the user has an exam session. Two flags
 * decide whether the ranking view is shown. When the per-second timer ends, it reloads the detail
 * so the state can be worked out again.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkVo;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.common.helper.PkTimeZoneTypeHelper;
import com.nd.ele.android.exp.pk.common.utlis.DateUtils;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchConfig;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePrepareFragment;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePreparePresenter;
import com.nd.ele.android.exp.pk.vp.records.PkRecordsActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;
import com.zen.android.rt.RichTextView;

/**
 * <p>pk 准备页 fragment</p>
 */

public class PkPrepareFragment extends BasePrepareFragment {

    private LinearLayout mLlResponse;
    private RelativeLayout mRlResponse;
    private RelativeLayout mRlSurplusDay;
    private TextView mTvRecords;
    private TextView mTvRules;
    private FrameLayout mFlEnrollContainer;
    private LinearLayout mLlSurplusTime;
    private TextView mTvSurplusDay;
    private TextView mTvSurplusDayUnit;
    private TextView mTvSurplusTime;
    private TextView mTvStartTimeTitle;
    private TextView mTvStartTime;
    private TextView mTvNewestScore;
    private TextView mTvNewestTime;
    private TextView mTvBrushScore;
    private TextView mTvChoose;
    private TextView mTvResponseQuick;
    private LinearLayout mLlNewestScore;
    private TextView mTvFinishTip;

    private TextView mTvHint;

    /**
     * Holds at most one running timer. startTimer replaces it and destroyTimer cancels it, so
     * ticks stop once the fragment is stopped.
     */
    private CountDownTimer mCountDownTimer;
    /** 是否需要 PK 排行 */
    private boolean mIsPkRankEnable = true;
    /** 是否展示 PK 排行 */
    private boolean mIsPkRankVisible = true;

    public PkPrepareFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The exam id is put in the fragment arguments under the key "pk_id".
     */
    public static PkPrepareFragment newInstance(String examId) {
        return (PkPrepareFragment) FragmentBuilder.create(new PkPrepareFragment())
                .putString("pk_id", examId)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_prepare;
    }

    @Override
    protected BasePreparePresenter getPresenter() {
        // Builds the presenter with the current mExamId and the shared scheduler provider.
        return new PkPreparePresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mExamId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The lookups below fill the fields that every later method uses. Calling refreshView or
        // the click setup before this would reach null views.
        super.initView();
        mRlSurplusDay = findView(R.id.rl_surplus_day);
        mLlSurplusTime = findView(R.id.ll_surplus_time);

        mTvSurplusDay = findView(R.id.tv_surplus_day);
        mTvSurplusDayUnit = findView(R.id.tv_surplus_day_unit);
        mTvSurplusTime = findView(R.id.tv_surplus_time);

        mTvStartTimeTitle = findView(R.id.tv_start_time_title);
        mTvStartTime = findView(R.id.tv_start_time);
        mTvNewestScore = findView(R.id.tv_newest_score);
        mTvNewestTime = findView(R.id.tv_newest_time);
        mTvBrushScore = findView(R.id.tv_brush_score);
        mTvChoose = findView(R.id.tv_choose);
        mTvResponseQuick = findView(R.id.tv_response);
        mLlResponse = findView(R.id.ll_response_and_change);
        mRlResponse = findView(R.id.rl_response);
        mLlNewestScore = findView(R.id.ll_newest_score);
        mTvFinishTip = findView(R.id.tv_finish_tip);

        mTvRecords = findView(R.id.tv_pk_records);
        mTvRules = findView(R.id.tv_pk_rule);
        mFlEnrollContainer = findView(R.id.enroll_container);

        mTvHint = findView(R.id.tv_hint);
    }

    @Override
    protected void initClickEvent() {
        super.initClickEvent();
        // All five views share this fragment as their listener, and onClick tells them apart by
        // view id.
        mTvResponseQuick.setOnClickListener(this);
        mTvChoose.setOnClickListener(this);
        mTvBrushScore.setOnClickListener(this);
        mTvRecords.setOnClickListener(this);
        mTvRules.setOnClickListener(this);
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        // The countdown is rebuilt only when resuming after a pause, because onStop cancels the
        // timer. Remaining time is worked out again from the start and end times, so time spent in
        // the background is counted.
        if (mIsOnPause) {
            mIsOnPause = false;
            startCountDownTimer();  //根据是否有未到期截止时间开始倒计时
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the timer so its ticks do not update views while the screen is stopped.
        destroyTimer();
    }


    @Override
    public void onClick(View v) {
        // Each branch logs an analytics event first, then navigates or starts an answer.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_choose) {
            ExamPlayerAnalyticsUtil.choiceopponentClick(mExamId);
            PkGoPageHelper.goPageToPkRanking(getContext(), mExamId);

        } else if (id == R.id.tv_response) { // 立即迎战
            ExamPlayerAnalyticsUtil.challengeClick(mExamId);
            PkRandomMatchActivity.launch(getContext(), new PkRandomMatchConfig.Builder()
                    .setPkId(mExamId).build());

        } else if (id == R.id.tv_brush_score) {
            // The rematch analytics needs the session's score and time, so it is skipped when no
            // session is loaded. clickAnswerBtn(false) still runs in that case.
            if (mPkDetailV2 != null) {
                UserExamSession examSession = mPkDetailV2.getUserExamSession();
                if (examSession != null) {
                    ExamPlayerAnalyticsUtil.brushClick(mExamId, examSession.getScore(), examSession.getFixCostTime());
                }
            }
            clickAnswerBtn(false);

        } else if (id == R.id.tv_pk_records) {
            ExamPlayerAnalyticsUtil.pkViewHistorical(mExamId);
            PkRecordsActivity.launch(getContext(), mExamId);

        } else if (id == R.id.tv_pk_rule) {
            // The rules page needs the loaded rule text, so this click does nothing before the
            // detail has loaded.
            if (mPkDetailV2 != null) {
                ExamPlayerAnalyticsUtil.viewRuleClick(mExamId);
                PkRuleActivity.launch(getContext(), mPkDetailV2.getRuleDescription());
            }
        }
    }


    @Override
    public void refreshView(PkDetailV2 pkDetailV2) {
        // startCountDownTimer reads mPkDetailV2 and mPkTimeZoneType, not the argument, so those
        // fields must already match pkDetailV2 when it runs further down.
        super.refreshView(pkDetailV2);
        enablePkRank(pkDetailV2);

        // In FINISH both countdown views are hidden here. In other states their visibility is left
        // for startCountDownTimer to decide.
        if (mPkTimeZoneType == PkTimeZoneType.FINISH) {
            mRlSurplusDay.setVisibility(View.GONE);
            mLlSurplusTime.setVisibility(View.GONE);
            mTvFinishTip.setVisibility(View.VISIBLE);
        } else {
            mTvFinishTip.setVisibility(View.GONE);
            mTvStartTimeTitle.setText(R.string.ele_exp_pk_time_range_title);
        }
        //设置开始日期时间范围
        //设置开始结束时间日期
        PkVo pkVo = pkDetailV2.getPkVo();
        if (pkVo != null) {
            String endTimeStr;
            // An empty end or start time is shown as the infinite-time text, not as a formatted
            // date. For example, an empty end time with a set start time shows the start date
            // followed by the infinite-time label.
            if (TextUtils.isEmpty(pkVo.getEndTime())) {
                endTimeStr = AppContextUtil.getString(R.string.ele_exp_pk_infinite_time);
            } else {
                endTimeStr = TimeUtils.dateToYMDhhmmString(pkVo.getEndTime());
            }
            String startTimeStr;
            if (TextUtils.isEmpty(pkVo.getStartTime())) {
                startTimeStr = AppContextUtil.getString(R.string.ele_exp_pk_infinite_time);
            } else {
                startTimeStr = TimeUtils.dateToYMDhhmmString(pkVo.getStartTime());
            }

            mTvStartTime.setText(AppContextUtil.getString(R.string.ele_exp_pk_time_range, startTimeStr, endTimeStr));

            // Started only when PkVo exists, since both time bounds come from it.
            startCountDownTimer();
        }
        // No session means the user has never answered. The score row and ranking are hidden, and
        // the single first-response button shows the pass-barrier text.
        if (pkDetailV2.getUserExamSession() == null) {
            mLlNewestScore.setVisibility(View.GONE);
            setPKRankVisibility(false);
            setBottomBtnStatue(true, true);
            setResponseBtnContent(R.string.ele_exp_pk_pass_barrier, true);

        } else {
            mLlNewestScore.setVisibility(View.VISIBLE);
            setPKRankVisibility(true);
            // The score is formatted with the argument 1, and the fixed cost time is formatted as
            // a duration.
            mTvNewestScore.setText(NumberUtil.decimalFormatScore(pkDetailV2.getUserExamSession().getScore(), 1));
            mTvNewestTime.setText(DateUtils.formatCostTime(pkDetailV2.getUserExamSession().getFixCostTime()));
            setBottomBtnStatue(true, false);
        }

        // Runs last so that the state-specific layout can override the button setup chosen above.
        // For example, the finished state hides the whole bottom layout.
        setResponseStatue(pkDetailV2);
    }

    @Override
    public int getEnrollContainerId() {
        return R.id.enroll_container;
    }

    @Override
    public void setEnrollVisibility(boolean visibility) {
        // Guards against calls made before initView has bound the container.
        if (mFlEnrollContainer == null)
            return;
        mFlEnrollContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        // Showing the enroll container hides the answer controls, score row, records link and
        // ranking. Hiding it restores none of them, so a later refresh has to set them again.
        if (visibility) {
            mLlResponse.setVisibility(View.GONE);
            mTvFirstResponse.setVisibility(View.GONE);
            mLlNewestScore.setVisibility(View.GONE);
            mTvRecords.setVisibility(View.GONE);
            setPKRankVisibility(false);
        }
    }

    @Override
    public boolean isEnrollContainChild() {
        // True only when the container is bound and already holds at least one child view.
        return null != mFlEnrollContainer && mFlEnrollContainer.getChildCount() != 0;
    }

    /**
     * 判断是否可用排行榜
     */
    @Override
    public void enablePkRank(PkDetailV2 examDetail) {
        // False when the detail is null. Otherwise the answer comes from the detail's view config.
        Boolean rankEnabled = (examDetail != null) && BizViewUtil.rankEnabled(examDetail.getBizViewConfig());
        if (rankEnabled) {
            mIsPkRankEnable = true;
            mTvChoose.setVisibility(View.VISIBLE);
            // Applies the visibility last asked for through setPKRankVisibility, which may have
            // been recorded while ranking was disabled.
            setPKRankVisibility(mIsPkRankVisible);
        } else {
            mIsPkRankEnable = false;
            mTvPblRanking.setVisibility(View.GONE);
            mTvChoose.setVisibility(View.GONE);
        }
    }

    /**
     * 真正的设置是否显示排行榜
     */
    private void setPKRankVisibility(boolean visibility) {
        // The request is always stored so that enablePkRank can apply it later. The view itself
        // changes only while ranking is enabled.
        mIsPkRankVisible = visibility;
        if (mIsPkRankEnable) {
            mTvPblRanking.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setEnrollHintVisibility(boolean visibility) {
        mTvHint.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setBottomBtnStatue(boolean showBottomLayout, boolean isFirst) {
        // showBottomLayout hides or shows the whole bottom area. isFirst swaps between the single
        // first-response button and the row holding the response and change buttons.
        mRlResponse.setVisibility(showBottomLayout ? View.VISIBLE : View.GONE);
        mLlResponse.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        mTvFirstResponse.setVisibility(isFirst ? View.VISIBLE : View.GONE);
    }

    public void setResponseStatue(PkDetailV2 pkDetailV2) {
        // The rematch button is hidden by default and is shown again only in DOING.
        mTvBrushScore.setVisibility(View.GONE);
        switch (mPkTimeZoneType) {
            case WAITING:
                setResponseWaitingStatue();
                break;
            case DOING:
                mTvBrushScore.setVisibility(View.VISIBLE);
                setResponseJoinStatue(pkDetailV2);
                break;
            // Every state other than WAITING and DOING, FINISH included, gets the finished layout.
            default:
                setFinishStatue();
        }
    }

    protected void setResponseJoinStatue(PkDetailV2 pkDetailV2) {
        UserExamSession userExamSession = pkDetailV2.getUserExamSession();
        // Without a session, the first-response layout from refreshView is kept unchanged.
        if (userExamSession == null) {
            return;
        }

        // A missing PkVo and a chance of -1 are handled the same way: the plain challenge text
        // with no count.
        if (pkDetailV2.getPkVo() == null || pkDetailV2.getPkVo().getChance() == -1) {
            setResponsePkBtnContent(R.string.ele_exp_pk_challenge, true);
            return;
        }
        // Chances are used up. For example, with chance 5 and userPkTimes 5, the layout goes back
        // to the single first-response button with rematch hidden.
        if (pkDetailV2.getUserPkTimes() >= pkDetailV2.getPkVo().getChance()) {
            setBottomBtnStatue(true, true);
            mTvBrushScore.setVisibility(View.GONE);
            setResponseBtnContent(R.string.ele_exp_pk_pass_barrier, true);
        } else {
            // The remaining count is shown only up to 99. Chance 5 with 2 used shows 3, while
            // chance 200 with 50 used (150 left) shows the plain challenge text.
            if (pkDetailV2.getPkVo().getChance() - pkDetailV2.getUserPkTimes() <= 99) {
                setResponsePkBtnContent(getString(R.string.ele_exp_pk_challenge_chance,
                        (pkDetailV2.getPkVo().getChance() - pkDetailV2.getUserPkTimes())), true);
            } else {
                setResponsePkBtnContent(R.string.ele_exp_pk_challenge, true);
            }
        }

    }

    private void setFinishStatue() {
        // The bottom layout is hidden, and the first-response text is set to finished and
        // disabled.
        setBottomBtnStatue(false, true);
        setResponseBtnContent(R.string.ele_exp_pk_finished, false);
    }

    private void setResponseWaitingStatue() {
        // The first-response button is shown but disabled, with the not-started text.
        setBottomBtnStatue(true, true);
        setResponseBtnContent(R.string.ele_exp_pk_not_start, false);
    }

    public void setResponsePkBtnContent(int resId, boolean enable) {
        setResponsePkBtnContent(AppContextUtil.getString(resId), enable);
    }

    public void setResponsePkBtnContent(String btnText, boolean enable) {
        mTvResponseQuick.setText(btnText);
        mTvResponseQuick.setEnabled(enable);
        // Sets the listener again along with the text and enabled state.
        mTvResponseQuick.setOnClickListener(this);
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTimer() {
        // Can be reached from onReadyResume before any detail has loaded, so a missing state,
        // detail or PkVo only logs and returns.
        if (mPkTimeZoneType == null || mPkDetailV2 == null || mPkDetailV2.getPkVo() == null) {
            ExpLog.w("CompetitionPrepare", "startCountDownTimer not run, arguments is null");
            return;
        }

        PkVo pkVo = mPkDetailV2.getPkVo();
        // Remaining seconds for the current state, computed from the PkVo start and end times.
        long surplusSecond = PkTimeZoneTypeHelper.getSurplusTime(mPkTimeZoneType, pkVo.getStartTime(), pkVo.getEndTime());
        ExpLog.d("BasePrepareFragment", "mPkTimeZoneType: " + mPkTimeZoneType + "; surplusSecond: " + surplusSecond);
        // A result of -1 hides both countdown displays.
        if (surplusSecond == -1) {
            mRlSurplusDay.setVisibility(View.GONE);
            mLlSurplusTime.setVisibility(View.GONE);
        } else if (surplusSecond == 0) {
            if (mPkTimeZoneType != PkTimeZoneType.FINISH) {
                ExpLog.e("BasePrepareFragment", "surplusSecond == 0 is error! refresh examDetail");
                mPresenter.refreshExamDetailByErrorStatus();
            }
        } else {
            // Whole days, truncated. For example, 200000 seconds gives 2 days, shown as "2" at
            // size 60 with the unit label. 100 or more days shows the long-day text at size 40
            // without the unit.
            int day = (int) (surplusSecond / 3600 / 24);
            // The day display starts no timer, so it stays unchanged until the detail is refreshed
            // again.
            if (day > 0) {
                mRlSurplusDay.setVisibility(View.VISIBLE);
                mLlSurplusTime.setVisibility(View.GONE);
                if (day >= 100) {
                    mTvSurplusDay.setText(R.string.ele_exp_pk_long_surplus_day);
                    mTvSurplusDay.setTextSize(40);
                    mTvSurplusDayUnit.setVisibility(View.GONE);
                } else {
                    mTvSurplusDay.setText(String.valueOf(day));
                    mTvSurplusDay.setTextSize(60);
                    mTvSurplusDayUnit.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPkTimeZoneType == PkTimeZoneType.WAITING) {
                    // A WAITING countdown under a day gets one extra second. For example, 59
                    // remaining seconds starts a 60-second timer.
                    surplusSecond += 1;
                }
                startTimer(surplusSecond);
            }
        }
    }

    /**
     * 启动计时器
     *
     * @param baseSecond n秒后结束
     */
    private void startTimer(long baseSecond) {
        // The timer ticks once per second for baseSecond seconds. Any earlier timer is cancelled
        // before a new one is made, so only one is kept for destroyTimer to cancel.
        destroyTimer();
        // The total duration is baseSecond converted to milliseconds, with one tick per 1000 ms.
        mCountDownTimer = new CountDownTimer(baseSecond * 1000, 1000) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are truncated to whole seconds. For example, 59999 ms
                // shows as 59.
                long sec = millisUntilFinished / 1000;
                // Ticks can arrive after the fragment is detached, so views are only touched while
                // it is added.
                if (isAdded()) {
                    mRlSurplusDay.setVisibility(View.GONE);
                    mLlSurplusTime.setVisibility(View.VISIBLE);
                    mTvSurplusTime.setText(TimeUtils.formatCompetitionTime(sec));
                }
            }

            // When the time runs out, the refresh spinner is shown and the detail is reloaded, so
            // that the new state and countdown can be worked out.
            public void onFinish() {
                if (isAdded()) {
                    // 刷新 examDetail 才能刷新 pk 倒计时
                    mSrlPrepare.setRefreshing(true);
                    mPresenter.getPkDetail();
                }
            }
        }.start();
    }

    /**
     * 结束定时器
     */
    private void destroyTimer() {
        // The reference is kept after cancel, so a later startTimer call replaces it.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }


    @Override
    public ExpComSimpleHeader getSimpleHeader() {
        // These getters give the parent class the shared views: header, loading tip, refresh
        // layout, ranking, first response, duration and description. Each call performs a new
        // findView lookup.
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
    public TextView getPblRanking() {
        return findView(R.id.tv_pk_ranking);
    }

    @Override
    public TextView getResponse() {
        return findView(R.id.tv_first_response);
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
}
