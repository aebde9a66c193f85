/*
 * Supplies the item count, items, view types and holders to a header/footer RecyclerView adapter
 * from a list of LearningUnit. A unit whose id equals ITEM_IS_EMPTY gets the empty layout and no
 * binding. Every other unit gets an ExamHolder showing its title, a status text chosen by status
 * index, and the begin and end time from its exam extra. Tapping a row opens the unit's first
 * command through AppFactory.
 */
package com.nd.hy.android.e.exam.center.main.view.list.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.main.utils.TimeUtils;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.ExamUnitExtra;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the exam list: each exam's title, status and time span, opening the unit's page on a
 * tap; the unit with id ITEM_IS_EMPTY is the empty-list row.
 */
public class ExamCenterListIntermediary implements com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder> {
    /**
     * Compared against unit ids, so callers add a unit with this id to get the empty row.
     */
    private static final String ITEM_IS_EMPTY = "ITEM_IS_EMPTY";
    private static final int TYPE_EXAM = 0;
    private static final int TYPE_EMPTY = 1;

    private final Context mContext;
    /**
     * Starts empty, so the count is 0 before setDataList. The list passed in is kept by reference,
     * and passing null makes getItemCount throw a NullPointerException.
     */
    private List<LearningUnit> mDataList = new ArrayList<>();

    public ExamCenterListIntermediary(Context context) {
        mContext = context;
    }

    public void setDataList(List<LearningUnit> dataList) {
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
    public int getItemViewType(int position) {
        // equals is called on the constant, so a unit with a null id is treated as an exam row.
        return ITEM_IS_EMPTY.equals(mDataList.get(position).getUnitId()) ? TYPE_EMPTY : TYPE_EXAM;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_EMPTY) {
            // The empty row has nothing to bind, so a bare anonymous subclass is enough; the
            // subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.hyeec_list_item_exam_empty, parent, false)) {
            };
        }
        return new ExamHolder(inflater.inflate(R.layout.hyeec_list_item_exam_center, parent, false));
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns early for the empty row, which has no fields to fill.
        if (!(holder instanceof ExamHolder)) {
            return;
        }
        final LearningUnit unit = mDataList.get(position);
        ExamHolder examHolder = (ExamHolder) holder;
        examHolder.mTvTitle.setText(unit.getTitle());
        // Indexed by status: 0 selects the answering text, 1 the to-answer text and 2 the answered
        // text.
        int[] statusTexts = {R.string.hyeec_unit_status_answering, R.string.hyeec_unit_status_to_answer, R.string.hyeec_unit_status_answered};
        // Any other status, such as -1 or 3, shows empty text instead of indexing past the array.
        examHolder.mTvStatus.setText(unit.getStatus() >= 0 && unit.getStatus() < statusTexts.length ? mContext.getString(statusTexts[unit.getStatus()]) : "");
        // The cast expects each exam unit's extra data to be an ExamUnitExtra; any other type
        // throws ClassCastException.
        ExamUnitExtra extra = (ExamUnitExtra) unit.getExtraData();
        // Without an extra or its data, the time is cleared so a recycled row does not keep an
        // earlier exam's time span.
        if (extra != null && extra.getData() != null) {
            // Both ends go through TimeUtils and are joined with " - ".
            examHolder.mTvTime.setText(TimeUtils.isoToDateString(extra.getData().getBeginTime()) + " - "
                    + TimeUtils.isoToDateString(extra.getData().getEndTime()));
        } else {
            examHolder.mTvTime.setText("");
        }
        // Set on every bind, replacing the listener left from the row's previous unit.
        examHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first command is used; a null or empty command list makes the tap do
                // nothing.
                if (unit.getCmd() != null && !unit.getCmd().isEmpty()) {
                    AppFactory.instance().goPage(mContext, unit.getCmd().get(0));
                }
            }
        });
    }

    static class ExamHolder extends RecyclerView.ViewHolder {
        final TextView mTvTitle;
        final TextView mTvStatus;
        final TextView mTvTime;

        ExamHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_exam_center_title);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_exam_center_status);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_exam_center_time);
        }
    }
}
