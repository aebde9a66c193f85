/*
 * RecyclerView adapter for the list of offline course sessions, used in RefreshAndLoadMoreUtil's
 * refresh and load-more flow. setItems replaces the rows after a refresh, and addItems appends a
 * page. Each row shows a session's name, its start and end times cut to the minute, its address,
 * and an enroll tip taken from the aggregated item's status map; the tip is hidden when there is
 * none.
 */
package com.nd.hy.android.lesson.intermediary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.model.OfflineCourseScreenAggregatedItem;
import com.nd.hy.android.lesson.utils.RefreshAndLoadMoreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an offline course's sessions: name, time, place, and the user's enroll state that the
 * enroll component gave (its "KEY_ELENROLL_STATUS_TIP").
 */
public class ScreeningsListIntermediay extends RefreshAndLoadMoreUtil.ListIntermediary<OfflineCourseScreenAggregatedItem> {
    private final Context mContext;
    /**
     * The adapter owns its list; items are copied in, so later changes to the caller's list do not
     * show without another setItems or addItems.
     */
    private final List<OfflineCourseScreenAggregatedItem> mItems = new ArrayList<>();
    private CourseVo mCourseInfo;
    private OfflineCourseInfo mOfflineCourseInfo;

    public ScreeningsListIntermediay(Context context) {
        mContext = context;
    }

    public void setCourseInfo(CourseVo courseInfo) {
        mCourseInfo = courseInfo;
    }

    public void setOfflineCourseInfo(OfflineCourseInfo offlineCourseInfo) {
        mOfflineCourseInfo = offlineCourseInfo;
    }

    @Override
    public void setItems(List<OfflineCourseScreenAggregatedItem> items) {
        // A full reset with notifyDataSetChanged, so a refresh redraws every row instead of
        // animating changes.
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<OfflineCourseScreenAggregatedItem> items) {
        // The start index is taken before appending, so the notification covers exactly the new
        // rows; e.g. 20 existing rows plus 10 new ones notify positions 20 to 29.
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches the row
        // itself.
        return new ScreeningHolder(LayoutInflater.from(mContext).inflate(R.layout.e_lesson_item_screening, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScreeningHolder screeningHolder = (ScreeningHolder) holder;
        OfflineCourseScreenAggregatedItem item = mItems.get(position);
        // Precondition: every aggregated item carries a session item, since its fields are read
        // without a null check.
        OfflineCourseScreenItem screen = item.getOfflineCourseScreenItem();
        screeningHolder.mTvName.setText(screen.getName());
        // Both ends go through shortTime, so a missing time shows as empty text inside the
        // formatted string resource.
        screeningHolder.mTvTime.setText(mContext.getString(R.string.e_lesson_screening_time,
                shortTime(screen.getStartTime()), shortTime(screen.getEndTime())));
        screeningHolder.mTvAddress.setText(screen.getAddress());
        // A null status map and a missing tip key are handled the same way: no tip.
        Object tip = item.getEnrollStatusMap() == null ? null : item.getEnrollStatusMap().get("KEY_ELENROLL_STATUS_TIP");
        screeningHolder.mTvStatus.setText(tip == null ? "" : tip.toString());
        // Uses GONE rather than INVISIBLE so that the row closes up when there is no tip. Text and
        // visibility are set on every bind because holders are reused.
        screeningHolder.mTvStatus.setVisibility(tip == null ? View.GONE : View.VISIBLE);
    }

    /** "2026-12-14T08:00:00" as "2026-12-14 08:00". */
    private static String shortTime(String time) {
        // Null or empty input gives empty text.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String text = time.replace('T', ' ');
        // Keeps the first 16 characters of "yyyy-MM-dd HH:mm:ss", which is the date plus hours and
        // minutes; shorter text is returned whole.
        return text.length() > 16 ? text.substring(0, 16) : text;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Looks up the four views once per holder, so binding does not repeat findViewById.
     */
    static class ScreeningHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvTime;
        final TextView mTvAddress;
        final TextView mTvStatus;

        ScreeningHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_screening_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_screening_time);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_screening_address);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_screening_status);
        }
    }
}
