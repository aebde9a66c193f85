/*
 * Shows the outcome of a finished competition: a pass or fail image, correct answers out of total
 * questions, time taken, correct rate and the user's rank. getResultPresenter builds a
 * CompetitionResultPresenter from the data-layer service and the ResultConfig passed through
 * newInstance. That presenter reports back through two calls. setRanking supplies the rank text,
 * and showRewardDialogFragment supplies a reward tip. Both refreshView and setRanking redraw
 * through setResponseScore, which reads the exam passed in together with the stored mRankingValue.
 * The score area can therefore be drawn again whenever either the exam or the rank arrives.
 */
package com.nd.hy.android.e.exam.center.main.view.result.competition;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.e.exam.center.data.model.UserExam;
import com.nd.hy.android.e.exam.center.data.model.UserExamData;
import com.nd.hy.android.e.exam.center.data.model.UserRewardInfo;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.utils.NumberUtils;
import com.nd.hy.android.e.exam.center.main.utils.TimeUtils;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.SchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseResultFragment;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseResultPresenter;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.LoadingAndTipView;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;

public class CompetitionResultFragment extends BaseResultFragment {
    private ImageView mIvCorrectRateResult;
    private TextView mTvCorrectCount;
    private TextView mTvCostTime;
    private TextView mTvCorrectRate;
    private TextView mTvRankingTitle;
    private TextView mTvRankingValue;
    /**
     * Rank text from the presenter. It stays null until setRanking runs, and the rank row is left
     * untouched while it is empty.
     */
    private String mRankingValue;

    public CompetitionResultFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Puts the config into the fragment arguments under the key "RESULT_CONFIG", so the fragment
     * can be rebuilt by the framework without losing it.
     */
    public static BaseResultFragment newInstance(ResultConfig resultConfig) {
        return (BaseResultFragment) FragmentBuilder.create(new CompetitionResultFragment())
                .putSerializable("RESULT_CONFIG", resultConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_fragment_competition_result;
    }

    @Override
    protected BaseResultPresenter getResultPresenter() {
        // Creates a new presenter on each call and hands it mResultConfig, the exam service and
        // the shared scheduler provider.
        return new CompetitionResultPresenter(getDataLayer().getExamCenterService(), this, SchedulerProvider.getInstance(), mResultConfig);
    }

    /**
     * Looks up the score views that setResponseScore writes to, so it must run before any
     * refreshView or setRanking call.
     */
    @Override
    protected void initView() {
        super.initView();
        mIvCorrectRateResult = (ImageView) findView(R.id.iv_result);
        mTvCorrectCount = (TextView) findView(R.id.tv_correct_count);
        mTvCostTime = (TextView) findView(R.id.tv_cost_time);
        mTvCorrectRate = (TextView) findView(R.id.tv_correct_rate);
        mTvRankingTitle = (TextView) findView(R.id.tv_ranking_title);
        mTvRankingValue = (TextView) findView(R.id.tv_ranking_value);
    }

    @Override
    public void refreshView(UserExam userExam) {
        super.refreshView(userExam);
        setResponseScore(userExam);
    }

    @Override
    public void setRanking(String value) {
        mRankingValue = value;
        // Redraws with the exam held in mUserExam. If no exam is there yet, setResponseScore
        // returns early, and the rank appears on the next refreshView because mRankingValue is
        // kept.
        setResponseScore(mUserExam);
    }

    @Override
    public ExamSimpleHeader getSimpleHeader() {
        return (ExamSimpleHeader) findView(R.id.sh_header);
    }

    @Override
    public LoadingAndTipView getViewLoadingAndTip() {
        return (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    @Override
    public TextView getResponseRanking() {
        return (TextView) findView(R.id.tv_response_ranking);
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
    public TextView getAnalyse() {
        return (TextView) findView(R.id.tv_analyse);
    }

    @Override
    public TextView getWalkthrough() {
        // Returns null, so callers get no walkthrough view from this screen.
        return null;
    }

    @Override
    public TextView getPblRanking() {
        return (TextView) findView(R.id.tv_pbl_ranking);
    }

    @Override
    public void showRewardDialogFragment(UserRewardInfo result) {
        showReceiveIntegralDialogFragment(result.getTip());
    }

    /**
     * Fills the score area and does nothing when the exam or its UserExamData is null.
     */
    private void setResponseScore(UserExam userExam) {
        if (userExam == null) {
            return;
        }
        UserExamData userExamData = userExam.getUserExamData();
        if (userExamData == null) {
            return;
        }
        // The correct rate is treated as a percentage. A rate of exactly 50 shows the passed
        // image, while 49.99 shows the failed one.
        if (userExamData.getCorrectRate() >= 50) {
            mIvCorrectRateResult.setImageResource(R.drawable.hyeec_ic_competition_result_passed);
        } else {
            mIvCorrectRateResult.setImageResource(R.drawable.hyeec_ic_competition_result_dispass);
        }
        // For example, 8 correct out of 10 questions shows "8/10".
        mTvCorrectCount.setText(userExamData.getCorrectCount() + "/" + userExamData.getQuestionCount());
        mTvCostTime.setText(TimeUtils.formatRemain(getContext(), userExamData.getCostTimes()));
        // The rate is formatted with NumberUtils at precision 2, and a percent sign is added.
        mTvCorrectRate.setText(NumberUtils.decimalFormatScore(userExamData.getCorrectRate(), 2) + "%");
        // The title says which score the rank refers to. Answers given after the exam ended show
        // the current-score title; otherwise the max-score title is shown.
        if (!TextUtils.isEmpty(mRankingValue)) {
            if (userExamData.isAnswerAfterExamEnd()) {
                mTvRankingTitle.setText(R.string.hyeec_current_score_rank);
            } else {
                mTvRankingTitle.setText(R.string.hyeec_max_score_rank);
            }
            mTvRankingValue.setText(mRankingValue);
        }
    }

    /**
     * Empty or null tips show nothing. Otherwise the dialog goes through the child fragment
     * manager under UserRewardDialogFragment.TAG, using DialogUtils.safeShowDialogFragment.
     */
    private void showReceiveIntegralDialogFragment(final String content) {
        if (!TextUtils.isEmpty(content)) {
            DialogUtils.safeShowDialogFragment(getChildFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public DialogFragment build() {
                    return UserRewardDialogFragment.newInstance(content);
                }
            }, UserRewardDialogFragment.TAG);
        }
    }
}
