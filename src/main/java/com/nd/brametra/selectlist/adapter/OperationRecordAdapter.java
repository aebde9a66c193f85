/*
 * Shows a timeline of operation records in a RecyclerView, built from one mixed list where date
 * headers and record entries sit in display order. getItemViewType picks a row type from each
 * element's runtime class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the element again by holder class. A record row parses its timestamp, hides the connecting
 * line on the last row, and looks up the operator's avatar id on a background thread. The avatar
 * is then shown on the UI thread only if the row still shows the same record. The context must be
 * an Activity, because binding casts it to post that UI work.
 */
package com.nd.brametra.selectlist.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.erp.service.common.CloudPersonInfoBz;
import com.nd.android.brametra.helper.Helper;
import com.nd.app.preschool.training.R;
import com.nd.cloud.base.util.ThreadUtil;
import com.nd.cloud.base.view.CircleImageView;
import com.nd.cloud.org.dao.PeopleDao;
import com.nd.brametra.library.util.AvatarLoaderUtil;
import com.nd.brametra.selectlist.entity.OperationRecordDate;
import com.nd.brametra.selectlist.entity.OperationRecordItem;
import com.nd.brametra.selectlist.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 操作记录Adapter
 */
public class OperationRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    public static final int OPERATION_DATE = 0;
    public static final int OPERATION_CONTENT = 1;
    private Context mContext;
    /**
     * Holds OperationRecordDate and OperationRecordItem elements in display order; the list passed
     * in is kept by reference, not copied, so the caller and adapter share it.
     */
    private List<Object> mDataList;
    /**
     * Starts empty; this class only hands it out through its getter.
     */
    private List<String> mOperationDateList;
    private LayoutInflater mInflater;

    /**
     * The context must be an Activity, since record binding casts it to call runOnUiThread.
     */
    public OperationRecordAdapter(Context context, List<Object> records) {
        this.mContext = context;
        this.mDataList = records;
        this.mInflater = LayoutInflater.from(mContext);
        this.mOperationDateList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        Object itemData = mDataList.get(position);
        // The row type follows the element's class, so date headers and records can interleave
        // freely in one list.
        if (itemData instanceof OperationRecordDate) {
            return OPERATION_DATE;
        } else if (itemData instanceof OperationRecordItem) {
            return OPERATION_CONTENT;
        }

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // Any type other than the two known ones gets the default layout, still wrapped in a
        // content holder.
        if (viewType == OPERATION_DATE) {
            v = mInflater.inflate(R.layout.item_detail_op_record_date, parent, false);
            holder = new OperationDateViewHolder(v);
        } else if (viewType == OPERATION_CONTENT) {
            v = mInflater.inflate(R.layout.item_detail_op_record_content, parent, false);
            holder = new OperationContentViewHolder(v);
        } else {
            v = mInflater.inflate(R.layout.item_detail_default, parent, false);
            holder = new OperationContentViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Testing the holder class here matches the element's class, because both come from the
        // type chosen in getItemViewType for this position.
        if (holder instanceof OperationDateViewHolder) {
            OperationDateViewHolder tempHolder = (OperationDateViewHolder) holder;

            OperationRecordDate recordDate = (OperationRecordDate) mDataList.get(position);
            tempHolder.operationDateText.setText(recordDate.getOperationDate());

        } else if (holder instanceof OperationContentViewHolder) {
            final OperationContentViewHolder tempHolder = (OperationContentViewHolder) holder;

            final OperationRecordItem recordContent = (OperationRecordItem) mDataList.get(position);
            // The stored time is expected as date, a literal T, then time to seconds; only hours
            // and minutes are shown below, so a stored time part of 09:30:15 displays as 09:30.
            Date recordAddTime = Helper.string2Date(recordContent.getdAddTime(), "yyyy-MM-dd'T'HH:mm:ss");

            //如果是最后一条操作记录，隐藏底部竖线
            if (position == mDataList.size() - 1) {
                tempHolder.downLineView.setVisibility(View.INVISIBLE);
            } else {
                tempHolder.downLineView.setVisibility(View.VISIBLE);
            }
            tempHolder.operationTimeText.setText(Helper.date2String(recordAddTime, "HH:mm"));
            tempHolder.operationPersonText.setText(recordContent.getsPesonName());
            // The company and person ids are parsed before scheduling, so a non-numeric id is
            // caught here rather than on the background thread.
            tempHolder.operationPersonAvatar.setTag(R.id.iv_person_avatar, recordContent);
            try {
                final Long companyId = Long.parseLong(CloudPersonInfoBz.getComId());
                final Long personId = Long.parseLong(recordContent.getPesonId());
                // The lookup of the uc id goes through PeopleDao off the main thread, then hops
                // back to the UI thread to touch the view.
                ThreadUtil.runBackground(new Runnable() {
                    @Override
                    public void run() {
                        final Long ucId = PeopleDao.getUcIdByPId(companyId, personId);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rows are recycled, so by the time the lookup returns this holder
                                // may be bound to another record; the bind stored the record as
                                // the avatar's tag, and a reference mismatch means the result is
                                // stale and is dropped.
                                if (tempHolder.operationPersonAvatar.getTag(R.id.iv_person_avatar) != recordContent) {
                                    return;
                                }
                                AvatarLoaderUtil.displayAvatar(mContext, ucId, tempHolder.operationPersonAvatar
                                        , null);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // On failure no avatar load is started for this binding, and the rest of the row
                // is still filled in.
                e.printStackTrace();
            }

            String contentString = StringUtil.handleEmptyStr(recordContent.getsContent());
            tempHolder.operationContentText.setText(contentString);
            StringUtil.setTextAlign(tempHolder.operationContentText);
        }
    }

    @Override
    public int getItemCount() {
        // Counts header rows and record rows alike.
        return mDataList.size();
    }

    public List<Object> getDataList() {
        return this.mDataList;
    }

    public List<String> getOperationDateList() {
        return this.mOperationDateList;
    }

    /**
     * Only swaps the reference; the RecyclerView does not redraw until one of the adapter's notify
     * methods is called.
     */
    public void setDataList(List<Object> dataList) {
        this.mDataList = dataList;
    }



    /**
     * Holds the single text view of a date header row.
     */
    public class OperationDateViewHolder extends RecyclerView.ViewHolder {

        TextView operationDateText;

        public OperationDateViewHolder(View itemView) {
            super(itemView);
            operationDateText = (TextView) itemView.findViewById(R.id.tv_operation_date);
        }
    }

    /**
     * Caches the views of a record row so binding does not look them up again.
     */
    public class OperationContentViewHolder extends RecyclerView.ViewHolder {

        TextView operationTimeText;
        View downLineView;
        TextView operationPersonText;
        CircleImageView operationPersonAvatar;
        TextView operationContentText;

        public OperationContentViewHolder(View itemView) {
            super(itemView);
            operationTimeText = (TextView) itemView.findViewById(R.id.tv_operation_time);
            downLineView = itemView.findViewById(R.id.view_down_line);
            operationPersonText = (TextView) itemView.findViewById(R.id.tv_operation_person);
            operationPersonAvatar = (CircleImageView) itemView.findViewById(R.id.iv_person_avatar);
            operationContentText = (TextView) itemView.findViewById(R.id.tv_operation_content);
        }
    }

}
