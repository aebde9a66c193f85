/*
 * Shows a row of point values and keeps exactly one chosen after any click. Choosing a value
 * clears isChoose on every item in the list and sets it on the clicked item. The flags live in the
 * PointChooseValue objects the caller passed in, so the caller reads the choice from its own list.
 * Each bind colours the cell by isChoose, and every click redraws all rows.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.dto.PointChooseValue;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class WriteAppraisalPointsAdapter extends RecyclerView.Adapter<WriteAppraisalPointsAdapter.PointsHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, so the selection is written into the caller's objects; before the first
     * click, the flags are whatever the caller set.
     */
    private List<PointChooseValue> mPointChooseValueList;

    public WriteAppraisalPointsAdapter(Context context, List<PointChooseValue> pointChooseValueList){
        mContext = context;
        mPointChooseValueList = pointChooseValueList;
        mInflater = LayoutInflater.from(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public PointsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PointsHolder pointsHolder = new PointsHolder(mInflater.inflate(R.layout.apc_item_write_appraisal_num, parent, false));
        return pointsHolder;
    }

    @Override
    public void onBindViewHolder(PointsHolder holder, final int position) {
        final PointChooseValue pointChooseValue = mPointChooseValueList.get(position);
        // Appending an empty string turns points into a String whatever its type, so setText shows
        // the value itself.
        holder.mPointsTv.setText(pointChooseValue.points+"");
        if (pointChooseValue.isChoose) {
            holder.mPointsTv.setBackgroundResource(R.drawable.apc_write_appraisal_num_choose_bg);
            holder.mPointsTv.setTextColor(mContext.getResources().getColor(R.color.apc_color_white));
        } else {
            holder.mPointsTv.setBackgroundResource(R.drawable.apc_write_appraisal_num_unchoose_bg);
            holder.mPointsTv.setTextColor(mContext.getResources().getColor(R.color.apc_color4));
        }
        // The listener captures this row's PointChooseValue, so it is replaced on every bind to
        // follow recycling.
        holder.mPointsTv.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                // All flags are cleared and then one is set, so clicking the chosen value again
                // keeps it chosen; a value can't be deselected.
                for (PointChooseValue pointChooseValue2 : mPointChooseValueList){
                    pointChooseValue2.isChoose = false;
                }
                pointChooseValue.isChoose = true;
                // Every row is redrawn because the previously chosen value may sit in any row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPointChooseValueList.size();
    }

    class PointsHolder extends RecyclerView.ViewHolder {
        TextView mPointsTv;
        public PointsHolder(View itemView) {
            super(itemView);
            mPointsTv = (TextView) itemView.findViewById(R.id.tv_points);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
