/*
 * Lists labels as rows with a check image and lets the user turn any number of them on or off,
 * plus an optional add row that hands control to a listener instead of toggling. Selection lives
 * in the isChoose flag of each Label in the caller's list, which the adapter changes in place; the
 * caller reads the choices back from that list. The add row is any Label with isAddLabel set,
 * wherever it sits in the list.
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
 * 多选标签适配器
 */
public class LabelMultiChooseAdapter extends RecyclerView.Adapter<LabelMultiChooseAdapter.LabelMultiChooseHolder> {

    private Context mContext;
    private List<Label> mLabelList;
    private LayoutInflater mInflater;

    /**
     * Optional; while it is null, clicks on the add row do nothing.
     */
    private OnNewLabelClickListener mOnNewLabelClickListener;

    public LabelMultiChooseAdapter(Context context, List<Label> labelList) {
        this.mContext = context;
        this.mLabelList = labelList;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnNewLabelClickListener(OnNewLabelClickListener onNewLabelClickListener) {
        this.mOnNewLabelClickListener = onNewLabelClickListener;
    }

    @Override
    public LabelMultiChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelMultiChooseHolder(mInflater.inflate(R.layout.apc_item_label_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelMultiChooseHolder holder, int position) {
        final Label label = mLabelList.get(position);
        // Set first so ordinary labels show their title; the add row overwrites it just below with
        // a fixed prompt string.
        holder.mLabelTv.setText(label.title);
        if (label.isAddLabel) {
            // Each branch sets both colour and image, because a recycled holder may still carry
            // the look of the other kind of row.
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color4));
            holder.mChooseIv.setImageResource(R.drawable.general_stepper_icon_plus_notchose);
            holder.mLabelTv.setText("\u6dfb\u52a0\u65b0\u6807\u7b7e(\u6700\u591a\u516d\u4e2a\u5b57)");
        } else {
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color1));
            if (label.isChoose) {
                holder.mChooseIv.setImageResource(R.drawable.general_radiobutton_icon_pressed);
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
                    // Only this label flips and the rest keep their state, which is what allows
                    // several labels to be chosen together.
                    label.isChoose = !label.isChoose;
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
        // Returns 1 for labels with canDelete and 0 otherwise; a null or empty list falls back to
        // 0.
        int viewType = 0;
        if (mLabelList != null && !mLabelList.isEmpty()) {
            Label label = mLabelList.get(position);
            viewType = label.canDelete ? 1 : 0;
        }

        return viewType;
    }

    class LabelMultiChooseHolder extends RecyclerView.ViewHolder {
        RelativeLayout mContentRl;
        TextView mLabelTv;
        ImageView mChooseIv;

        public LabelMultiChooseHolder(View itemView) {
            super(itemView);
            this.mContentRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            this.mLabelTv = (TextView) itemView.findViewById(R.id.tv_label);
            this.mChooseIv = (ImageView) itemView.findViewById(R.id.iv_choose);
        }
    }

    /**
     * Callback for a click on the add row; it carries no data, so the receiver decides from its
     * own state what to do next.
     */
    public interface OnNewLabelClickListener{
        void onNewLabel();
    }
}
