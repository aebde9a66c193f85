/*
 * Shows a finished exam's result as an abstract fragment that subclasses complete with
 * showPassStatus. initView binds the score views of hyeec_fragment_exam_result and puts a close
 * icon on the header. refreshView then runs the base rendering, fills in the scores and may show a
 * wrong-question tip dialog. The score step chooses between a single-score block and a split
 * objective/subjective block from the paper question type, and hides the subjective score for some
 * statuses. The ranking, history and reward hooks of the base are left empty or return null here.
 */
package com.nd.hy.android.e.exam.center.main.view.result.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.UserExam;
import com.nd.hy.android.e.exam.center.data.model.UserExamData;
import com.nd.hy.android.e.exam.center.data.model.UserRewardInfo;
import com.nd.hy.android.e.exam.center.main.utils.ExamBusinessUtil;
import com.nd.hy.android.e.exam.center.main.utils.NumberUtils;
import com.nd.hy.android.e.exam.center.main.view.result.exam.WrongCollectionTipDialogFragment;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.LoadingAndTipView;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 结果通用Fragment
 */

public abstract class BaseGeneralResultFragment extends BaseResultFragment {

    /**
     * Views of the single-score block, which is shown only when the paper question type is 1.
     */
    protected RelativeLayout mRlScoreNoSub;
    protected LinearLayout mLlBestScoreContainer;
    protected TextView mTvScoreNoSub;
    protected TextView mTvBestTime;

    /**
     * Containers of the split block; the objective column inside it is shown only for type 3.
     */
    protected RelativeLayout mRlSubScoreContainer;
    protected RelativeLayout mRlSubObjContainer;
    protected RelativeLayout mRlSubSubContainer;

    protected TextView mTvObjScore;
    protected TextView mTvSubScore;
    protected TextView mTvSubScoreLabel;
    protected TextView mTvNoSubScore;
    protected TextView mTvSubPassStatus;

    protected View mVerDivider;

    public BaseGeneralResultFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_fragment_exam_result;
    }

    @Override
    protected void initView() {
        super.initView();
        mRlScoreNoSub = findView(R.id.rl_exam_result_score_no_sub);
        mLlBestScoreContainer = findView(R.id.ll_exam_result_best_score);
        mTvScoreNoSub = findView(R.id.tv_exam_result_score);
        mTvBestTime = findView(R.id.tv_exam_result_best_time);
        mRlSubScoreContainer = findView(R.id.rl_exam_result_score_with_sub);
        mTvObjScore = findView(R.id.tv_exam_result_obj_score);
        mTvSubScore = findView(R.id.tv_exam_result_sub_score);
        mTvSubScoreLabel = findView(R.id.tv_exam_result_sub_score_label);
        mTvNoSubScore = findView(R.id.tv_exam_result_no_sub_score);
        mTvSubPassStatus = findView(R.id.tv_exam_result_sub_pass_status);
        mRlSubObjContainer = findView(R.id.rl_sub_obj_container);
        mRlSubSubContainer = findView(R.id.rl_sub_sub_container);
        mVerDivider = findView(R.id.vertical_divider);
        // The fragment itself is passed to the header together with the close icon drawable.
        mShHeader.bindLeftView(R.drawable.hyeec_ic_result_close_selector, null, this);

    }

    @Override
    public void refreshView(UserExam userExam) {
        super.refreshView(userExam);
        setExamScore(userExam);
        checkWrongCollectionDialog(userExam);
    }

    private void checkWrongCollectionDialog(UserExam currentUserExam) {
        UserExamData examData = currentUserExam.getUserExamData();
        // The tip dialog needs five things: user data, a non-empty start time, a correct rate
        // below 100, a passing first-wrong-question check, and a source in the result config. For
        // example, a rate of 100.0 never shows it, while 85.0 shows it if the other conditions
        // hold.
        if (examData != null &&
                !TextUtils.isEmpty(examData.getStartTime()) &&
                examData.getCorrectRate() < 100.0F &&
                WrongCollectionTipDialogFragment.isFirstWrongQuestiotn(getContext()) &&
                mResultConfig.getSource() != null) {
            // Uses the activity's support fragment manager directly, so an activity must be
            // attached at this point.
            WrongCollectionTipDialogFragment.showDialog(getActivity().getSupportFragmentManager());
        }
    }

    protected void setExamScore(UserExam currentUserExam) {
        UserExamData examData = currentUserExam.getUserExamData();
        // Without user data or a start time nothing is changed, and the views keep the visibility
        // they already have.
        if (examData != null && !TextUtils.isEmpty(examData.getStartTime())) {
            int type = examData.getPaperQuestionType();
            // Type 1 fills the single block with the score, the cost time and the pass status and
            // then returns. Every other type switches to the split block.
            if (type != 1) {
                mRlScoreNoSub.setVisibility(View.GONE);
                mRlSubScoreContainer.setVisibility(View.VISIBLE);
            } else {
                mRlScoreNoSub.setVisibility(View.VISIBLE);
                mRlSubScoreContainer.setVisibility(View.GONE);
                mTvScoreNoSub.setText(NumberUtils.decimalFormatScore(examData.getScore(), 1));
                mTvBestTime.setText(ExamBusinessUtil.formatRemainTime(getActivity(), examData.getCostTimes()));
                showPassStatus(currentUserExam);
                return;
            }
            // Only type 3 shows the objective column and the divider; for example, type 2 shows
            // the split block with just the subjective side.
            if (type == 3) {
                mRlSubObjContainer.setVisibility(View.VISIBLE);
                mVerDivider.setVisibility(View.VISIBLE);
                mTvObjScore.setText(NumberUtils.decimalFormatScore(examData.getObjectScore(), 1));
            } else {
                mRlSubObjContainer.setVisibility(View.GONE);
                mVerDivider.setVisibility(View.GONE);
            }
            // Status 16 or 80 shows the no-subjective-score text and hides the score, its label
            // and the pass status without calling showPassStatus. Any other status shows the
            // subjective score and then calls it.
            if (currentUserExam.getStatus() == 16 ||
                    currentUserExam.getStatus() == 80) {
                mTvNoSubScore.setVisibility(View.VISIBLE);
                mTvSubScore.setVisibility(View.GONE);
                mTvSubScoreLabel.setVisibility(View.GONE);
                mTvSubPassStatus.setVisibility(View.GONE);
            } else {
                mTvNoSubScore.setVisibility(View.GONE);
                mTvSubScore.setVisibility(View.VISIBLE);
                mTvSubScoreLabel.setVisibility(View.VISIBLE);
                mTvSubScore.setText(NumberUtils.decimalFormatScore(examData.getSubjectScore(), 1));
                showPassStatus(currentUserExam);
            }
        }
    }

    @Override
    public void setRanking(String rankingValue) {
        //Nothing
    }

    /**
     * Called once the scores are set, for type 1 and for split results outside statuses 16 and 80.
     */
    protected abstract void showPassStatus(UserExam currentUserExam);

    @Override
    public TextView getResponseRanking() {
        return findView(R.id.tv_response_ranking);
    }

    @Override
    public TextView getPblRanking() {
        // This layout has no PBL ranking or response history view, so both getters return null.
        return null;
    }

    @Override
    public TextView getResponseHistory() {
        return null;
    }

    @Override
    public void showRewardDialogFragment(UserRewardInfo rewardInfo) {
        //Nothing
    }

    @Override
    public TextView getResponse() {
        return findView(R.id.tv_response);
    }

    @Override
    public TextView getAnalyse() {
        return findView(R.id.tv_analyse);
    }

    @Override
    public TextView getWalkthrough() {
        return findView(R.id.tv_walkthrough);
    }

    @Override
    public LoadingAndTipView getViewLoadingAndTip() {
        return findView(R.id.view_loading_and_tip);
    }

    @Override
    public ExamSimpleHeader getSimpleHeader() {
        return findView(R.id.sh_header);
    }
}
