/*
 * Adapts the user's exams to a RecyclerView through the header and footer adapter's intermediary,
 * with a single row type. Each row shows the exam name and its formatted begin and end times. A
 * tap builds a PrepareConfig holding only the exam id and launches MeasurePrepareActivity with the
 * module type that MeasureModuleType derives from the exam's type and subtype.
 */
package com.nd.hy.android.e.exam.center.main.view.list.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.MyExamList;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureModuleType;
import com.nd.hy.android.e.exam.center.main.utils.TimeUtils;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of my exams: name and time span; a tap opens the exam's prepare page.
 */
public class MyExamListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<MyExamListIntermediary.ViewHolder> {
    private final Context mContext;
    private List<MyExamList.UserExam> mDataList = new ArrayList<>();

    public MyExamListIntermediary(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setDataList(List<MyExamList.UserExam> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.hyeec_list_item_my_exam, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        final MyExamList.UserExam exam = mDataList.get(position);
        holder.mTvName.setText(exam.getName());
        holder.mTvTime.setText(TimeUtils.isoToDateString(exam.getBeginTime()) + " - " + TimeUtils.isoToDateString(exam.getEndTime()));
        // Set on every bind, so a recycled row opens the exam now at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrepareConfig config = new PrepareConfig.Builder().setExamId(exam.getExamId()).build();
                // The module type picks the prepare page: MeasurePrepareActivity shows the
                // competition or exercise fragment for those two types and the exam fragment for
                // any other.
                MeasurePrepareActivity.launch(mContext, MeasureModuleType.transferModuleType(exam.getType(), exam.getSubType()), config);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the type is always 0.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvTime;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_my_exam_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_my_exam_time);
        }
    }
}
