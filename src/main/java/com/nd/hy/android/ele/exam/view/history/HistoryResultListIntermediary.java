/*
 * Binds exam-attempt rows for the header/footer RecyclerView adapter used by the history list. The
 * fragment first replaces the list with page 0 and then appends each later page. Each row shows
 * either a final score, colored against the exam's passing score, or a partial-score view. Which
 * one appears depends on the attempt's sub type, its paper question type and its status. Row taps
 * are passed to the listener together with the bound position and attempt.
 */
package com.nd.hy.android.ele.exam.view.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.utils.NumberUtil;
import com.nd.hy.android.ele.exam.data.model.ExamDetail;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.ele.exam.data.model.UserExamData;
import com.nd.hy.android.ele.exam.utils.ExamBusinessUtil;
import com.nd.hy.android.ele.exam.utils.TimeUtil;
import com.nd.hy.android.ele.exam.view.support.OnRecyclerViewItemClickListener;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryResultListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<HistoryResultListIntermediary.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<UserExam> mUserExamList = new ArrayList<>();
    /**
     * Holds the passing score that showFinalScore compares against. It is fixed for the life of
     * this object, which is why the fragment rebuilds the binder on every page-0 load.
     */
    private ExamDetail mExamDetail;

    private OnRecyclerViewItemClickListener<UserExam> mOnItemClickListener;

    public HistoryResultListIntermediary(Context context, ExamDetail examDetail) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mExamDetail = examDetail;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Later calls to addHistoryList therefore
     * append into that same list object.
     */
    public void setHistoryList(List<UserExam> userExamList) {
        mUserExamList = userExamList;
    }

    public void addHistoryList(List<UserExam> userExamList) {
        mUserExamList.addAll(userExamList);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<UserExam> listener) {
        // The listener must be set before rows are tapped, because the row click handler calls it
        // without a null check.
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.hyee_list_item_exam_result_history, null));
    }

    /**
     * Each branch sets the visibility of both score containers. That way a recycled holder cannot
     * keep the layout of an earlier row.
     */
    @Override
    public void populateViewHolder(ViewHolder viewHolder, final int position) {
        final UserExam userExam = mUserExamList.get(position);
        UserExamData userExamData = userExam.getUserExamData();
        // Rows with no UserExamData hide both score containers, clear the times and take no
        // click, so a recycled holder shows nothing of the previous row.
        if(userExamData != null) {
            int paperType = userExamData.getPaperQuestionType();
            // sub type 1 shows the result code instead of the total score
            if(userExamData.getSubType() == 1){
                viewHolder.mLlFinalScoreContainer.setVisibility(View.GONE);
                viewHolder.mLlNoFinalScoreContainer.setVisibility(View.VISIBLE);
                viewHolder.mTvObjScore.setVisibility(View.GONE);
                viewHolder.mTvSubScore.setText(userExamData.getResultCode());
            }else if(paperType == 1){
                showFinalScore(viewHolder, userExamData);
            }else if(paperType == 3){
                if(userExam.getStatus() != 16 && userExam.getStatus() != 80){
                    showFinalScore(viewHolder, userExamData);
                }else{
                    viewHolder.mLlFinalScoreContainer.setVisibility(View.GONE);
                    viewHolder.mLlNoFinalScoreContainer.setVisibility(View.VISIBLE);
                    viewHolder.mTvObjScore.setVisibility(View.VISIBLE);
                    String objectScore = mContext.getString(R.string.hyee_history_obj_score)+" "+
                            NumberUtil.decimalFormatScore(userExamData.getObjectScore(), 1)+
                            mContext.getString(R.string.hyee_score_unit);
                    viewHolder.mTvObjScore.setText(objectScore);
                    viewHolder.mTvSubScore.setText(R.string.hyee_history_no_sub_score);
                }
            }else{
                if(userExam.getStatus() != 16 && userExam.getStatus() != 80){
                    showFinalScore(viewHolder, userExamData);
                }else{
                    viewHolder.mLlFinalScoreContainer.setVisibility(View.GONE);
                    viewHolder.mLlNoFinalScoreContainer.setVisibility(View.VISIBLE);
                    viewHolder.mTvObjScore.setVisibility(View.GONE);
                    viewHolder.mTvSubScore.setText(R.string.hyee_history_no_sub_score);
                }
            }

            // Cost time is formatted by ExamBusinessUtil. The done-time column shows the attempt's
            // start time, converted from an ISO string.
            viewHolder.mTvCostTime.setText(String.format(mContext.getString(R.string.hyee_history_cost_time), ExamBusinessUtil.formatRemainTime(mContext,userExamData.getCostTimes())));
            viewHolder.mTvDoneTime.setText(TimeUtil.isoToDateString(userExamData.getStartTime()));

            // The position is captured when the row is bound and is passed as-is to onItemClick.
            viewHolder.mMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position, userExam);
                }
            });
        } else {
            viewHolder.mLlFinalScoreContainer.setVisibility(View.GONE);
            viewHolder.mLlNoFinalScoreContainer.setVisibility(View.GONE);
            viewHolder.mTvCostTime.setText("");
            viewHolder.mTvDoneTime.setText("");
            viewHolder.mMainContainer.setOnClickListener(null);
        }
    }

    /**
     * Shows the final-score container and sets the score to one decimal place. A score equal to
     * the passing score counts as a pass: with a passing score of 60, a score of 60.0 gets
     * hyee_color_20, while 59.5 gets hyee_color_16.
     */
    private void showFinalScore(ViewHolder viewHolder, UserExamData userExamData){
        viewHolder.mLlFinalScoreContainer.setVisibility(View.VISIBLE);
        viewHolder.mLlNoFinalScoreContainer.setVisibility(View.GONE);

        float finalScore = userExamData.getScore();
        viewHolder.mTvScore.setText(NumberUtil.decimalFormatScore(finalScore, 1));
        if(finalScore >= mExamDetail.getPassingScore()){
            viewHolder.mTvScore.setTextColor(mContext.getResources().getColor(R.color.hyee_color_20));
        }else{
            viewHolder.mTvScore.setTextColor(mContext.getResources().getColor(R.color.hyee_color_16));
        }
    }


    @Override
    public Object getItem(int position) {
        return mUserExamList.get(position);
    }

    /**
     * Every row uses the same layout, so the view type is always 0.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mUserExamList.size();
    }

    /**
     * Caches the row views once per inflated item so that populateViewHolder does not repeat the
     * lookups on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvScore;
        private TextView mTvCostTime;
        private TextView mTvDoneTime;
        private TextView mTvObjScore;
        private TextView mTvSubScore;
        private LinearLayout mLlFinalScoreContainer;
        private LinearLayout mLlNoFinalScoreContainer;
        private RelativeLayout mMainContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvScore = (TextView) itemView.findViewById(R.id.tv_score);
            mTvCostTime = (TextView) itemView.findViewById(R.id.tv_cost_time);
            mTvDoneTime = (TextView) itemView.findViewById(R.id.tv_done_time);
            mTvObjScore = (TextView) itemView.findViewById(R.id.tv_object_score);
            mTvSubScore = (TextView) itemView.findViewById(R.id.tv_subject_score);
            mLlFinalScoreContainer = (LinearLayout) itemView.findViewById(R.id.ll_final_score_container);
            mLlNoFinalScoreContainer = (LinearLayout) itemView.findViewById(R.id.ll_no_final_score_container);
            mMainContainer = (RelativeLayout) itemView.findViewById(R.id.rl_main_container);
        }
    }
}
