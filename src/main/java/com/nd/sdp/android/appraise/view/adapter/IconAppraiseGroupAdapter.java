/*
 * Shows a list of icon appraisal groups, where each row holds a nested four-column grid of that
 * group's icons. The grid is visible only when the group's isSelected flag is nonzero. The adapter
 * keeps a reference to the caller's list, so later changes to that list appear once the adapter is
 * told to refresh.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.dto.IconAppraiseGroup;

import java.util.List;

/**
 * 功能描述：图标点评组adapter
 *
 */

public class IconAppraiseGroupAdapter extends RecyclerView.Adapter<IconAppraiseGroupAdapter.IconGroupHolder> {

    private List<IconAppraiseGroup> mIconAppraiseGroupList;
    private LayoutInflater mInflater;
    private Activity mContext;

    /**
     * The list is stored as given; a null list would fail in getItemCount.
     */
    public IconAppraiseGroupAdapter(Activity context, List<IconAppraiseGroup> iconAppraiseGroupList) {
        mContext = context;
        mIconAppraiseGroupList = iconAppraiseGroupList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public IconGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconGroupHolder iconHolder = new IconGroupHolder(mInflater.inflate(R.layout.apc_item_icon_appraise, parent, false));
        return iconHolder;
    }

    @Override
    public void onBindViewHolder(IconGroupHolder holder, final int position) {
        IconAppraiseGroup iconAppraiseGroup = mIconAppraiseGroupList.get(position);
        // Hides the list for an unselected group and shows it for a selected group.
        if (iconAppraiseGroup.isSelected == 0) {
            holder.iconGroupRv.setVisibility(View.GONE);
        } else {
            holder.iconGroupRv.setVisibility(View.VISIBLE);
        }

        // A new layout manager and icon adapter are made on every bind, so a recycled row never
        // shows an earlier group's icons. With four columns, ten icons fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        holder.iconGroupRv.setLayoutManager(gridLayoutManager);
        IconAppraiseIconAdapter iconAppraiseIconAdapter = new IconAppraiseIconAdapter(mContext, iconAppraiseGroup.iconList);
        holder.iconGroupRv.setAdapter(iconAppraiseIconAdapter);
    }

    @Override
    public int getItemCount() {
        return mIconAppraiseGroupList.size();
    }

    class IconGroupHolder extends RecyclerView.ViewHolder {
        RecyclerView iconGroupRv;

        public IconGroupHolder(View itemView) {
            super(itemView);
            // The inner grid is looked up once for each holder and reused across binds.
            iconGroupRv = (RecyclerView) itemView.findViewById(R.id.rv_icons);
        }
    }
}
