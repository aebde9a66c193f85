/*
 * Binds each course to a row showing its name and a formatted progress string, plus a go-study
 * button that hands the course to the listener. The type set by setType decides whether that
 * button shows. Neither setter calls notifyDataSetChanged, so a change appears only once the list
 * is told to redraw.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.module.CourseVos;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses to go on with: name and progress, and a button to study each.
 */
public class ContinueStudyCourseAdapter extends RecyclerView.Adapter<ContinueStudyCourseAdapter.ViewHolder> {

    public interface OnClickGoStudyListener {
        void goStudy(CourseVos courseVos);
    }

    private final Context mContext;
    private final OnClickGoStudyListener mListener;
    private List<CourseVos> mDataList = new ArrayList<>();
    private String mType;

    public ContinueStudyCourseAdapter(Context context, OnClickGoStudyListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setmDataList(List<CourseVos> dataList) {
        // The given list is kept as is, without copying; null becomes an empty list so that
        // getItemCount always has a list to measure.
        mDataList = dataList == null ? new ArrayList<CourseVos>() : dataList;
    }

    /** The reminder's type; a "no" reminder has no course to go on with, so its rows offer none. */
    public void setType(String type) {
        mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_item_continue_study_course, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CourseVos course = mDataList.get(position);
        holder.tvName.setText(course.getCourseName());
        // The progress value is passed as the format argument of the resource string.
        holder.tvProgress.setText(mContext.getString(R.string.ele_mystudy_remind_course_progress, course.getProgress()));
        // The literal comes first in the comparison, so a null type does not equal "no" and the
        // button shows.
        holder.tvGoStudy.setVisibility("no".equals(mType) ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind because holders are reused; each listener captures
        // the course at the current position.
        holder.tvGoStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.goStudy(course);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvProgress;
        final TextView tvGoStudy;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_ele_mystudy_course_name);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_ele_mystudy_course_progress);
            tvGoStudy = (TextView) itemView.findViewById(R.id.tv_ele_mystudy_go_study);
        }
    }
}
