/*
 * Adds the score area to the shared prepare page. refreshView lets the base refresh first, then
 * setScoreStatus chooses what to show. With a best attempt it shows the best-score title, that
 * attempt's score and its time spent. Without one it hides the title and the time and shows a text
 * for the exam's status. mMeasureModuleType is filled from the "MEASURE_MODULE_TYPE" key.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.base;

import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.data.model.UserExamData;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureModuleType;
import com.nd.hy.android.e.exam.center.main.utils.NumberUtils;
import com.nd.hy.android.e.exam.center.main.utils.TimeUtils;

/**
 * The prepare page of an exam or exercise, with the score area: the best attempt, or the state the
 * user's attempt is in.
 */
public abstract class BaseGeneralPrepareFragment extends BasePrepareFragment {

    @Restore("MEASURE_MODULE_TYPE")
    protected MeasureModuleType mMeasureModuleType;
    protected TextView mTvBestScoreTitle;
    protected TextView mTvScoreStatus;
    protected TextView mTvBestTime;

    @Override
    protected void initView() {
        super.initView();
        mTvBestScoreTitle = findView(R.id.tv_best_score_title);
        mTvScoreStatus = findView(R.id.tv_score_status);
        mTvBestTime = findView(R.id.tv_best_time);
    }

    @Override
    public void refreshView(ExamDetail examDetail) {
        // The base refresh comes first, then the score area is filled from the same detail.
        super.refreshView(examDetail);
        setScoreStatus(examDetail);
    }

    /**
     * The best attempt where there is one, else the state of the user's attempt.
     */
    protected void setScoreStatus(ExamDetail examDetail) {
        UserExamData maxUserExamData = examDetail.getMaxUserExamData();
        if (maxUserExamData != null) {
            showBestScore(maxUserExamData, examDetail.getPassingScore());
        } else {
            showScoreState(examDetail.getStatus());
        }
    }

    /**
     * Maps the status to text: 1 is not started, 8 is answering, 16 is marking, 80 is marked, and
     * any other value, such as 0 or 2, is not answered.
     */
    protected void showScoreState(int status) {
        // Hidden here and made visible again in showBestScore, so a refresh that moves between the
        // two cases leaves the views matching.
        mTvBestTime.setVisibility(View.GONE);
        mTvBestScoreTitle.setVisibility(View.GONE);
        int text;
        switch (status) {
            case 1:
                text = R.string.hyeec_exam_not_start;
                break;
            case 8:
                text = R.string.hyeec_exam_answering;
                break;
            case 16:
                text = R.string.hyeec_exam_marking;
                break;
            case 80:
                text = R.string.hyeec_exam_marked;
                break;
            default:
                text = R.string.hyeec_exam_not_answered;
                break;
        }
        mTvScoreStatus.setText(text);
    }

    protected void showBestScore(UserExamData maxUserExamData, int passingScore) {
        mTvBestScoreTitle.setVisibility(View.VISIBLE);
        mTvBestScoreTitle.setText(R.string.hyeec_best_score);
        // The score is formatted by NumberUtils.decimalFormatScore, and it fills the same view
        // that shows the status text in the other case.
        mTvScoreStatus.setText(NumberUtils.decimalFormatScore(maxUserExamData.getScore(), 1));
        mTvBestTime.setVisibility(View.VISIBLE);
        // The attempt's cost time is formatted by TimeUtils.formatRemain, which is given the
        // context for its strings.
        mTvBestTime.setText(TimeUtils.formatRemain(getContext(), maxUserExamData.getCostTimes()));
    }
}
