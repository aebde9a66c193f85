/*
 * Shows a list of SelectEntity rows in one layout and lets the user pick one or several. Binding
 * always fills the title; the type decides whether the subtitle shows the owner (types 0 and 1) or
 * the customer with the owner as an extra detail line. In multi mode a tap flips the entity's
 * selected flag in place, so the caller reads the choice back from mData. In single mode a tap
 * serialises that one entity to JSON, returns it as the activity result and finishes the activity.
 */
package com.nd.brametra.selectlist.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.brametra.selectlist.entity.SelectEntity;
import com.nd.brametra.selectlist.utils.JSONHelper;
import com.nd.brametra.selectlist.utils.ProjectHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, and selection state lives on the entities themselves; a null list is
     * allowed and counts as zero rows.
     */
    public List<SelectEntity> mData;
    private Activity activity;
    private boolean isMulti = false;
    /**
     * Only 0 and 1 are special-cased; every other value shows customer and owner.
     */
    private int type = 0;

    public SelectListAdapter(Activity context, List<SelectEntity> datas, boolean isMulti, int type) {
        this.activity = context;
        this.mData = datas;
        this.isMulti = isMulti;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_select_list, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder tempHolder = (ItemViewHolder) holder;
        final SelectEntity ent = mData.get(position);
        tempHolder.tvTitle.setText(ProjectHelper.getCommonText(ent.getName()));

        if (type == 0 || type == 1) {
            tempHolder.tvSubtitle.setText(ProjectHelper.getCommonText(ent.getOwnerName()));
            tempHolder.tvDetail.setVisibility(View.GONE);
        } else {
            tempHolder.tvSubtitle.setText(ProjectHelper.getCommonText(ent.getCustomerName()));
            tempHolder.tvDetail.setText(ProjectHelper.getCommonText(ent.getOwnerName()));
            tempHolder.tvDetail.setVisibility(View.VISIBLE);
        }

        // The check mark is driven purely by the entity flag, so recycled holders show the right
        // state on every bind.
        tempHolder.itemSelect.setVisibility(ent.isSelected() ? View.VISIBLE : View.INVISIBLE);

        tempHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (isMulti) {
                    ent.setSelected(!ent.isSelected());
                    // Writes the same object back at the position captured at bind time; the flag
                    // was already changed on the entity itself.
                    mData.set(position, ent);
                    // Updates only this row's check mark directly instead of notifying the
                    // adapter.
                    tempHolder.itemSelect.setVisibility(ent.isSelected() ? View.VISIBLE : View.GONE);
                } else {
                    List<SelectEntity> selectList = new ArrayList<>();
                    selectList.add(ent);
                    Intent intent = new Intent();
                    // The caller receives a JSON array holding exactly one entity under the
                    // "selectList" extra.
                    intent.putExtra("selectList", JSONHelper.Object2Json(selectList));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvDetail;
        ImageView itemSelect;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
            tvDetail = (TextView) itemView.findViewById(R.id.tvDetail);
            itemSelect = (ImageView) itemView.findViewById(R.id.itemSelect);
        }
    }

}
