/*
 * Shows appraisal labels as text chips and lets the user pick them by setting each Label's
 * isChoose flag in the list passed to the constructor. onCreateViewHolder attaches one click
 * listener to each chip. That listener acts on the Label that onBindViewHolder last stored in the
 * holder, so it follows the row as views are recycled. A label flagged isAddLabel is never
 * toggled; its click goes to the OnNewLabelClickListener if one is set. When the model's isMulti
 * is 0, picking is single choice; any other value allows several labels, and every change redraws
 * all rows.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class WriteAppraisalLabelAdapter extends RecyclerView.Adapter<WriteAppraisalLabelAdapter.LabelHolder> {
    /**
     * Held by reference: selection flags are written into these Label objects, so the caller can
     * read the chosen labels from its own list.
     */
    private List<Label> mLabelList;
    private Context mContext;
    private LayoutInflater mInflater;
    private WordAppraiseModel mWordAppraiseModel;

    public WriteAppraisalLabelAdapter(List<Label> labelList, Context context, WordAppraiseModel wordAppraiseModel) {
        mLabelList = labelList;
        mContext = context;
        mWordAppraiseModel = wordAppraiseModel;
        mInflater = LayoutInflater.from(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Optional; while it is null, clicks on the add-label chip do nothing.
     */
    private OnNewLabelClickListener mOnNewLabelClickListener;

    public void setOnNewLabelClickListener(OnNewLabelClickListener onNewLabelClickListener){
        mOnNewLabelClickListener = onNewLabelClickListener;
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LabelHolder labelHolder = new LabelHolder(mInflater.inflate(R.layout.apc_item_custom_label, parent,false));
        labelHolder.labelTv.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                if (labelHolder.label.isAddLabel){
                    if (mOnNewLabelClickListener != null){
                        mOnNewLabelClickListener.onNewLabel();
                    }
                } else {
                    // The label is toggled before the others are cleared, so in single-choice mode
                    // clicking the chosen label leaves none chosen. For example, with A chosen,
                    // clicking A gives none, and clicking B gives only B.
                    labelHolder.label.isChoose = !labelHolder.label.isChoose;
                    if (mWordAppraiseModel.isMulti == 0){//选中了一个之后，把别的所有标签设置成unchoose
                        for (Label label : mLabelList){
                            // Compared by reference, so only this exact object is kept; an equal
                            // but separate Label object would still be cleared.
                            if (label != labelHolder.label){
                                label.isChoose = false;
                            }
                        }
                    }
                    // Every row is redrawn because clearing may have changed any label, not only
                    // the clicked one.
                    notifyDataSetChanged();
                }


            }
        });
        return labelHolder;
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        Label label  = mLabelList.get(position);
        // Stored so that the click listener made in onCreateViewHolder knows which label this
        // recycled view shows now.
        holder.label = label;
        holder.labelTv.setText(label.title);
        // The add-label style is checked first, so an add item never looks selected even if its
        // isChoose is true.
        if (label.isAddLabel) {
            holder.labelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color_white));
            holder.labelTv.setBackgroundResource(R.drawable.apc_bg_custom_label_add);
        } else if (label.isChoose){ //被选中了
            holder.labelTv.setTextColor(mContext.getResources().getColor(R.color.apc_custom_label_active));
            holder.labelTv.setBackgroundResource(R.drawable.apc_bg_custom_label_active);
        } else { //未被选中
            holder.labelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color4));
            holder.labelTv.setBackgroundResource(R.drawable.apc_bg_custom_label_inactive);
        }
    }

    @Override
    public int getItemCount() {
        return mLabelList.size();
    }

    class LabelHolder extends RecyclerView.ViewHolder{
        TextView labelTv;
        Label label;
        public LabelHolder(View itemView) {
            super(itemView);
            labelTv = (TextView) itemView.findViewById(R.id.tv_custom_label);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 创建新标签
     */
    public interface OnNewLabelClickListener{
        /**
         * Called when the add-label chip is clicked; the adapter itself adds nothing to the list.
         */
        public void onNewLabel ();
    }
}
