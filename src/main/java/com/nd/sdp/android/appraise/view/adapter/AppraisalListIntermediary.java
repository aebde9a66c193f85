/*
 * Supplies rows for a RecyclerViewHeaderFooterAdapter. It keeps appraisal items and their
 * templates in two lists and has a single row type. Each item is bound into an
 * AppraisalContentView together with its matching template and the container type and operation
 * given at construction. Callers append pages with addAppraisalList and reset with clearData.
 * removeItem and alterItem take the outer adapter so they can change the list and send the
 * matching notify calls together.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评列表适配器
 *
 */
public class AppraisalListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<AppraisalListIntermediary.AppraisalListViewHolder> {

    private final AppraisalContentView.OnClickActionListener mOnClickActionListener;
    private final Context mContext;
    private final Operation mOperation;
    private final int mContainerType;
    /**
     * List order is row order; removeItem and getPositionByAppraisalId depend on this.
     */
    private List<AppraisalList.Item> mData = new ArrayList<>();
    /**
     * Templates from every loaded page collect here, so an item on a later page can match a
     * template delivered with an earlier page.
     */
    private List<AppraisalList.Tmp> mTmps = new ArrayList<>();

    public AppraisalListIntermediary(Context context, AppraisalContentView.OnClickActionListener onClickActionListener, int containerType, Operation operation) {
        mContext = context;
        mOnClickActionListener = onClickActionListener;
        mContainerType = containerType;
        mOperation = operation;
    }

    private List<AppraisalList.Item> getData() {
        return mData;
    }


    /**
     * Only appends to both lists; nothing here notifies the adapter, so the caller must.
     */
    public void addAppraisalList(AppraisalList appraisalList) {
        mData.addAll(appraisalList.getItems());
        mTmps.addAll(appraisalList.getTmps());
    }

    public void clearData() {
        mData.clear();
        mTmps.clear();
    }

    @Override
    public AppraisalListViewHolder getViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new AppraisalListViewHolder(inflater.inflate(R.layout.apc_list_item_appraisal, viewGroup, false));
    }

    @Override
    public void populateViewHolder(AppraisalListViewHolder viewHolder, int position) {
        AppraisalList.Item item = getItem(position);
        // The view is reset before it is updated, so a recycled row keeps nothing from its
        // previous item; a null item leaves the row in its reset state.
        viewHolder.mAppraisalContentView.resetView();
        if (item != null) {
            // The template is found by the item's business template id across all templates loaded
            // so far.
            viewHolder.mAppraisalContentView.updateData(mContainerType, item, AppraisalDataUtils.findAppraisalTmp(item.getBizTemplateId(), mTmps), mOperation);
            viewHolder.mAppraisalContentView.setOnClickActionListener(mOnClickActionListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public AppraisalList.Item getItem(int position) {
        // A position outside the list throws from List.get; it is not turned into null.
        return getData() == null ? null : getData().get(position);
    }


    class AppraisalListViewHolder extends RecyclerView.ViewHolder {
        private AppraisalContentView mAppraisalContentView;

        AppraisalListViewHolder(View itemView) {
            super(itemView);
            mAppraisalContentView = (AppraisalContentView) itemView.findViewById(R.id.acv_appraisal_content);
        }
    }

    /**
     * 从recyclerView中移除一个视图
     *
     * @param targetAdapter  适配器
     * @param deleteIndex 序号
     */
    public void removeItem(RecyclerView.Adapter targetAdapter, int deleteIndex) {
        // Removes the item and announces the removal, then marks any rows that followed it as
        // changed so they rebind at their new positions. E.g. with 5 items, deleting index 1
        // leaves 4, and rows 1 to 3 (count 3) are refreshed. Deleting index 4 leaves size 4, which
        // equals the index, so no range refresh is sent.
        mData.remove(deleteIndex);
        targetAdapter.notifyItemRemoved(deleteIndex);
        if (deleteIndex != mData.size()) {
            targetAdapter.notifyItemRangeChanged(deleteIndex, mData.size() - deleteIndex);
        }
    }

    /**
     * Changes the item's additional text in place and redraws only that row; alterIndex must be in
     * range because the item is used without a null check.
     */
    public void alterItem(RecyclerView.Adapter targetAdapter, int alterIndex, String content) {
        AppraisalList.Item item = getItem(alterIndex);
        item.setAdditional(content);
        targetAdapter.notifyItemChanged(alterIndex);
    }

    /**
     * 修改某个item
     *
     * @param targetAdapter 适配器
     * @param alterIndex 序号
     */
    public void alterItem(RecyclerView.Adapter targetAdapter, int alterIndex) {
        // Only triggers a rebind, for callers that have already changed the item object
        // themselves.
        targetAdapter.notifyItemChanged(alterIndex);
    }

    /**
     * Linear scan returning the first index whose id equals appraisalId, or -1 for a null id or no
     * match.
     */
    public int getPositionByAppraisalId(String appraisalId) {
        if(mData == null || appraisalId == null) {
            return -1;
        }
        for(int i = 0 ;i<mData.size();i++) {
            AppraisalList.Item item = mData.get(i);
            if(appraisalId.equals(item.getId())) {
                return i;
            }
        }
        return  -1;
    }
}
