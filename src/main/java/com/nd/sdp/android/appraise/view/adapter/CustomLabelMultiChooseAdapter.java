/*
 * Shows labels as a multi-select list. Tapping a normal label flips its isChoose flag in place and
 * redraws the list. A label with isAddLabel is drawn as an add entry, and tapping it asks the
 * listener for a new label. Selection lives on the Label objects, so the caller reads choices back
 * from the same list it passed in.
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
 * 多个标签组件
 *
 */

public class CustomLabelMultiChooseAdapter extends RecyclerView.Adapter<CustomLabelMultiChooseAdapter.LabelMultiChooseHolder> {

    /**
     * Shared with the caller and changed in place by taps.
     */
    private List<Label> mLabelList;
    private final String TAG = "CLabelMChooseAdapter";
    private LayoutInflater mInflater;

    private OnLabelListener mOnLabelListener;
    private Context mContext;

    public CustomLabelMultiChooseAdapter(Context context, List<Label> labelList) {
        mContext = context;
        mLabelList = labelList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * With no listener, tapping the add entry does nothing.
     */
    public void setOnNewLabelClickListener(OnLabelListener onLabelListener) {
        mOnLabelListener = onLabelListener;
    }
    @Override
    public LabelMultiChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LabelMultiChooseHolder labelMultiChooseHolder;
        labelMultiChooseHolder = new LabelMultiChooseHolder(mInflater.inflate(R.layout.apc_item_swipe_label_choose, parent, false));
        return labelMultiChooseHolder;
    }

    @Override
    public void onBindViewHolder(LabelMultiChooseHolder holder, final int position) {
        final Label label = mLabelList.get(position);
        holder.mLabelTv.setText(label.title);
        // The add entry replaces its title with a fixed prompt and shows a plus icon; its isChoose
        // is ignored.
        if (label.isAddLabel) {
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color4));
            holder.mChooseIv.setImageResource(R.drawable.general_stepper_icon_plus_notchose);
            holder.mLabelTv.setText("添加新标签(最多六个字)");
        } else {
            // Colour and icon are set on both branches because holders are recycled between the
            // add entry and normal labels.
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color1));
            if (label.isChoose) {
                holder.mChooseIv.setImageResource(R.drawable.general_radiobutton_icon_pressed);
            } else {
                holder.mChooseIv.setImageResource(R.drawable.general_radiobutton_icon_normal);
            }
        }

        // A new listener is made on each bind so it holds this row's label.
        holder.mContentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (label.isAddLabel) {
                    if (mOnLabelListener != null) {
                        mOnLabelListener.onNewLabel();
                    }
                } else {
                    // Flips the flag on the model and then refreshes everything; e.g. a label with
                    // isChoose false becomes true, and rebinding shows the pressed radio icon.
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
        // 1 for a label with canDelete, 0 otherwise and for an empty list.
        if (mLabelList != null &&
                !mLabelList.isEmpty()) {
            Label label = mLabelList.get(position);
            if (label.canDelete) {
                return 1;
            }
        }
        return 0;
    }

    class LabelMultiChooseHolder extends RecyclerView.ViewHolder {
        RelativeLayout mContentRl;
        TextView mLabelTv;
        ImageView mChooseIv;

        public LabelMultiChooseHolder(View itemView) {
            super(itemView);
            mContentRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            mLabelTv = (TextView) itemView.findViewById(R.id.tv_label);
            mChooseIv = (ImageView) itemView.findViewById(R.id.iv_choose);
        }
    }


    public interface OnLabelListener {
        void onNewLabel();

        void onDelete(Label label);
    }

}
