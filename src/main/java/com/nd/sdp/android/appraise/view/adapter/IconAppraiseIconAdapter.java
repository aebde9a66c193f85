/*
 * Shows a list of appraisal icons, each with a title, a remote image and a chosen mark, and lets
 * the user pick at most one. The adapter keeps no selection of its own: it reads and writes the
 * isChoose flag on the model objects in the list it was given, so the caller learns the choice by
 * scanning that same list. Each click rewrites the flags and redraws every row.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.dto.IconAppraiseIconModel;
import com.nd.sdp.android.appraise.utils.Environment;
import com.nd.smartcan.content.CsManager;

import java.util.List;

/**
 * 评价列表图标选择适配器
 */
public class IconAppraiseIconAdapter extends RecyclerView.Adapter<IconAppraiseIconAdapter.IconHolder> {

    private Activity mContext;
    /**
     * Held by reference, so flags set in the click handler are visible to whoever owns the list.
     */
    private List<IconAppraiseIconModel> mIconAppraiseIconModelList;
    private LayoutInflater mInflater;

    public IconAppraiseIconAdapter(Activity context, List<IconAppraiseIconModel> iconAppraiseIconModelList) {
        this.mContext = context;
        this.mIconAppraiseIconModelList = iconAppraiseIconModelList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(mInflater.inflate(R.layout.apc_item_icon_appraise_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        // Final so the click listener created below captures this row's model; each bind replaces
        // the listener, so it always matches the current row.
        final IconAppraiseIconModel iconAppraiseIconModel = mIconAppraiseIconModelList.get(position);
        holder.mTitleTv.setText(iconAppraiseIconModel.name);

        String imgUrl;
        // type 1: built-in icon served through the gateway
        if (iconAppraiseIconModel.type == 1){
            imgUrl = Environment.getGatewayUrl() + iconAppraiseIconModel.uri;
        }else{
            // Any type other than 1 takes its image from the content service path in csInfo, so
            // csInfo must be non-null for those items.
            imgUrl = CsManager.getDownCsUrlByStatic(iconAppraiseIconModel.csInfo.path);
        }

        // Bound to the Activity, so Glide ties the image load to that Activity's lifecycle.
        Glide.with(mContext).load(imgUrl).into(holder.mIconIv);

        // Both states are set because holders are recycled; setting only VISIBLE would leave a
        // stale mark on a reused row.
        if (iconAppraiseIconModel.isChoose) {
            holder.mChooseIv.setVisibility(View.VISIBLE);
        } else {
            holder.mChooseIv.setVisibility(View.GONE);
        }

        holder.mContentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling first and then clearing the others lets a second click on the chosen
                // icon deselect it. Example: A chosen, click B gives A false, B true; click B
                // again leaves nothing chosen.
                iconAppraiseIconModel.isChoose = !iconAppraiseIconModel.isChoose;

                for (IconAppraiseIconModel iconAppraiseIconModel1 : mIconAppraiseIconModelList) {
                    if (iconAppraiseIconModel != iconAppraiseIconModel1) {
                        iconAppraiseIconModel1.isChoose = false;
                    }
                }

                // Every row is redrawn because any row's mark may have changed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mIconAppraiseIconModelList.size();
    }

    class IconHolder extends RecyclerView.ViewHolder {
        LinearLayout mContentLl;
        ImageView mIconIv;
        ImageView mChooseIv;
        TextView mTitleTv;

        public IconHolder(View itemView) {
            super(itemView);
            this.mContentLl = (LinearLayout) itemView.findViewById(R.id.ll_content);
            this.mIconIv = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.mChooseIv = (ImageView) itemView.findViewById(R.id.iv_choose);
            this.mTitleTv = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
