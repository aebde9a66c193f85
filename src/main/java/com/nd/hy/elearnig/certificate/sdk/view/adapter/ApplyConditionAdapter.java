/*
 * Binds a list of conditions to rows, each showing the condition's title and a finished or
 * unfinished label chosen from its flag. The list is kept as passed, not copied, so the caller's
 * edits to it show only after a notify call.
 */
package com.nd.hy.elearnig.certificate.sdk.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.elearnig.certificate.sdk.module.ApplyCondition;

import java.util.List;

/**
 * The conditions of getting a certificate, each marked met or not.
 */
public class ApplyConditionAdapter extends RecyclerView.Adapter<ApplyConditionAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ApplyCondition> mConditions;

    public ApplyConditionAdapter(Context context, List<ApplyCondition> conditions) {
        mContext = context;
        mConditions = conditions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_ctf_item_apply_condition, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApplyCondition condition = mConditions.get(position);
        holder.mTvTitle.setText(condition.getTitle());
        // A true flag picks the finished string and false the unfinished one; both are resource
        // ids that setText resolves.
        holder.mTvState.setText(condition.isFinished() ? R.string.ele_ctf_condition_finished : R.string.ele_ctf_condition_unfinished);
    }

    @Override
    public int getItemCount() {
        return mConditions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvTitle;
        final TextView mTvState;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only sets text.
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_condition_title);
            mTvState = (TextView) itemView.findViewById(R.id.tv_condition_state);
        }
    }
}
