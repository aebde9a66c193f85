/*
 * Binds ExamList.Exam entries to the rows of a competition list for
 * RecyclerViewHeaderFooterAdapter. The owning fragment builds it with an ExamTimeZoneType and
 * hands it data through setDataList, and the adapter then uses getItemCount, getViewHolder and
 * populateViewHolder. The type fixed at construction drives the remaining-time calculation and the
 * status label of every row. Tapping a row opens the prepare screen for that exam.
 */
package com.nd.hy.android.e.exam.center.main.view.list.competition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.helper.ExamTimeZoneTypeHelper;
import com.nd.hy.android.e.exam.center.main.utils.DateUtil;
import com.nd.hy.android.e.exam.center.main.utils.TimeUtils;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class CompetitionListIntermediary
        implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<CompetitionListIntermediary.ViewHolder> {

    private Context mContext;
    private List<ExamList.Exam> mDataList;
    private ExamTimeZoneType mExamTimeZoneType;

    /**
     * Keeps this context for string lookups and for launching the prepare screen. mDataList stays
     * null until setDataList is called, and getItemCount reports that as 0.
     */
    public CompetitionListIntermediary(Context mContext, ExamTimeZoneType examTimeZoneType) {
        this.mContext = mContext;
        this.mExamTimeZoneType = examTimeZoneType;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hyeec_list_item_competition, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void populateViewHolder(ViewHolder holder, final int position) {
        final ExamList.Exam exam = mDataList.get(position);
        // 答题截止时间与结束时间之差
        long endAnswerTimeMillis = DateUtil.formatLong(exam.getEndAnswerTime()) - DateUtil.formatLong(exam.getEndTime());
        // The gap between end-answer time and end time lets ExamTimeZoneTypeHelper work out the
        // remaining time for this list's type. A result of -1 shows the infinite-time text instead
        // of a formatted remainder.
        long surplusSecond = ExamTimeZoneTypeHelper.getSurplusTime(mExamTimeZoneType, exam.getBeginTime(), exam.getEndTime(), endAnswerTimeMillis);
        if (surplusSecond == -1) {
            holder.mTvSurplusTime.setText(R.string.hyeec_infinite_time);
        } else {
            holder.mTvSurplusTime.setText(TimeUtils.formatRemain(mContext, surplusSecond));
        }
        holder.mTvCompetitionName.setText(exam.getTitle());
        String endTime;
        // An exam with no end time gets the infinite-time label as its end. The begin time is
        // always formatted, giving an HH:mm range from the begin time to that end text.
        if (TextUtils.isEmpty(exam.getEndTime())) {
            endTime = mContext.getString(R.string.hyeec_infinite_time);
        } else {
            endTime = TimeUtils.dateToString(DateUtil.format(exam.getEndTime()), "HH:mm");
        }
        holder.mTvStartTime.setText(mContext.getString(R.string.hyeec_time_range, TimeUtils.dateToString(DateUtil.format(exam.getBeginTime()), "HH:mm"), endTime));
        holder.mTvJoinCount.setText(String.valueOf(exam.getExamineeCount()));
        // The status label depends only on the list's type, not on the exam, so every row in one
        // list shows the same text.
        holder.mTvStatus.setText(mContext.getString(getCompetitionStatus()));

        holder.mViewItemClick.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Only the exam id is passed on. The listener captures the exam bound at this
                // position and is replaced each time the row is rebound.
                PrepareConfig prepareConfig = new PrepareConfig.Builder()
                        .setExamId(exam.getExamId())
                        .build();

                MeasurePrepareActivity.launchCompetition(mContext, prepareConfig);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single competition layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise an out-of-range position throws from
        // List.get.
        if (mDataList == null || mDataList.isEmpty()) {
            return null;
        } else {
            return mDataList.get(position);
        }
    }

    /**
     * Any type other than JOIN, CHALLENGE or APPOINTMENT keeps the finished label, and a null type
     * would throw NullPointerException at the switch.
     */
    private int getCompetitionStatus() {
        int status = R.string.hyeec_finished;
        switch (mExamTimeZoneType) {
            case JOIN:
                status = R.string.hyeec_join;
                break;
            case CHALLENGE:
                status = R.string.hyeec_challenge;
                break;
            case APPOINTMENT:
                status = R.string.hyeec_appoint;
                break;
        }

        return status;
    }

    public void setDataList(List<ExamList.Exam> dataList) {
        // A null list becomes an empty one. A non-null list is stored itself, not copied, so later
        // changes the caller makes to it are seen here.
        this.mDataList = dataList == null ? new ArrayList<ExamList.Exam>() : dataList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvSurplusTime;
        private TextView mTvCompetitionName;
        private TextView mTvStartTime;
        private TextView mTvJoinCount;
        private TextView mTvStatus;
        private View mViewItemClick;

        /**
         * Looks up the six row views once per inflated row, so binding does not repeat
         * findViewById.
         */
        ViewHolder(View itemView) {
            super(itemView);

            mTvSurplusTime = (TextView) itemView.findViewById(R.id.tv_surplus_time);
            mTvCompetitionName = (TextView) itemView.findViewById(R.id.tv_competition_name);
            mTvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            mTvJoinCount = (TextView) itemView.findViewById(R.id.tv_join_count);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mViewItemClick = itemView.findViewById(R.id.view_item_click);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
