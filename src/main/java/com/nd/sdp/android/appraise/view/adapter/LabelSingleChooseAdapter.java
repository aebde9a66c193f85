/*
 * Uses the same row layout and add-row handling as the multi-choice label list, but keeps at most
 * one label chosen at a time. The choice is stored in the isChoose flag on the Label objects the
 * caller passed in, and each click on an ordinary label clears that flag on every other label
 * before all rows are redrawn. Clicks on the add row (isAddLabel) only notify an optional listener
 * and leave every flag as it was.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.dto.Label;

import java.util.List;

/**
 * 单选标签适配器
 */
public class LabelSingleChooseAdapter extends RecyclerView.Adapter<LabelSingleChooseAdapter.LabelSingleChooseHolder> {

    private Context mContext;
    private List<Label> mLabelList;
    private LayoutInflater mInflater;

    /**
     * Optional; while it is null, clicks on the add row are ignored.
     */
    private OnNewLabelClickListener mOnNewLabelClickListener;

    public LabelSingleChooseAdapter(Context context, List<Label> labelList) {
        this.mContext = context;
        this.mLabelList = labelList;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnNewLabelClickListener(OnNewLabelClickListener onNewLabelClickListener) {
        this.mOnNewLabelClickListener = onNewLabelClickListener;
    }

    @Override
    public LabelSingleChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelSingleChooseHolder(mInflater.inflate(R.layout.apc_item_label_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelSingleChooseHolder holder, int position) {
        final Label label = mLabelList.get(position);
        holder.mLabelTv.setText(label.title);
        // The add row gets its own colour, a plus image and a fixed prompt string that replaces
        // the title set just above.
        if (label.isAddLabel) {
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color4));
            holder.mChooseIv.setImageResource(R.drawable.general_stepper_icon_plus_notchose);
            holder.mLabelTv.setText("\u6dfb\u52a0\u65b0\u6807\u7b7e(\u6700\u591a\u516d\u4e2a\u5b57)");
        } else {
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color1));
            // Chosen labels show the pressed checkbox image and unchosen ones the normal
            // radio-button image; both are set on every bind because holders are reused.
            if (label.isChoose) {
                holder.mChooseIv.setImageResource(R.drawable.general_checkbox_icon_pressed);
            } else {
                holder.mChooseIv.setImageResource(R.drawable.general_radiobutton_icon_normal);
            }
        }

        holder.mContentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (label.isAddLabel) {
                    if (mOnNewLabelClickListener != null) {
                        mOnNewLabelClickListener.onNewLabel();
                    }
                } else {
                    // Toggle first, then clear the rest: with A chosen, a click on B leaves only B
                    // chosen, and a second click on B leaves none chosen.
                    label.isChoose = !label.isChoose;
                    // Compares by reference, so two distinct Label objects with equal content
                    // still count as different rows.
                    for (Label label1 : mLabelList) {
                        if (label1 != label) {
                            label1.isChoose = false;
                        }
                    }
                    // Redraws every row, since the previously chosen label elsewhere in the list
                    // may have been cleared.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLabelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for labels with canDelete and 0 otherwise, and 0 when the list is null or
        // empty.
        int viewType = 0;
        if (mLabelList != null && !mLabelList.isEmpty()) {
            Label label = mLabelList.get(position);
            viewType = label.canDelete ? 1 : 0;
        }

        return viewType;
    }

    class LabelSingleChooseHolder extends RecyclerView.ViewHolder {
        RelativeLayout mContentRl;
        TextView mLabelTv;
        ImageView mChooseIv;

        public LabelSingleChooseHolder(View itemView) {
            super(itemView);
            this.mContentRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            this.mLabelTv = (TextView) itemView.findViewById(R.id.tv_label);
            this.mChooseIv = (ImageView) itemView.findViewById(R.id.iv_choose);
        }
    }

    public interface OnNewLabelClickListener{
        void onNewLabel();
    }
}
