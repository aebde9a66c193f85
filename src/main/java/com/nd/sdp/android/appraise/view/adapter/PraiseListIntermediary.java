/*
 * Supplies the rows of a praise list, each a user's avatar and name, through the
 * IRecyclerViewIntermediary methods of the header and footer adapter. Items are appended with
 * addAppraisalList and removed with clearData; neither refreshes the view, so the owning adapter
 * must be notified after them. Tapping a row opens that user's home page using the item tagged on
 * the row during binding.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.utils.CmpUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;

import java.util.ArrayList;
import java.util.List;

public class PraiseListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<PraiseListIntermediary.AppraisalListViewHolder> {

    private final Context mContext;
    /**
     * Created with the object and only appended to or cleared, never reassigned.
     */
    private List<PraiseList.Item> mData = new ArrayList<>();

    public PraiseListIntermediary(Context context) {
        this.mContext = context;
    }

    private List<PraiseList.Item> getData() {
        return mData;
    }

    /**
     * Appends without removing duplicates; a null list makes addAll throw a NullPointerException.
     */
    public void addAppraisalList(List<PraiseList.Item> list) {
        mData.addAll(list);
    }

    public void clearData() {
        mData.clear();
    }

    @Override
    public AppraisalListViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppraisalListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apc_list_item_praise, viewGroup, false));
    }

    @Override
    public void populateViewHolder(AppraisalListViewHolder appraisalListViewHolder, int position) {
        PraiseList.Item praiseItem = getItem(position);
        NDAvatarLoader.with(mContext).uid(praiseItem.getUserId()).forceSize(-1).into(appraisalListViewHolder.mIvAvatar);
        appraisalListViewHolder.mTvName.setText(praiseItem.getName());
        // Stored for the row's click listener, which reads it back from the view.
        appraisalListViewHolder.mRootView.setTag(praiseItem);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return null == getData() ? 0 : getData().size();
    }

    @Override
    public PraiseList.Item getItem(int internalIndex) {
        // An index outside 0 to size minus 1 makes the list throw an IndexOutOfBoundsException.
        return null == getData() ? null : getData().get(internalIndex);
    }

    class AppraisalListViewHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private ImageView mIvAvatar;
        private TextView mTvName;

        AppraisalListViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);

            // Set once per holder and driven by the tag, so a recycled row opens the home page of
            // the user it currently shows.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PraiseList.Item praiseItem = (PraiseList.Item) v.getTag();
                    CmpUtils.goPblHomePage(mContext, praiseItem.getUserId());
                }
            });
        }
    }
}
