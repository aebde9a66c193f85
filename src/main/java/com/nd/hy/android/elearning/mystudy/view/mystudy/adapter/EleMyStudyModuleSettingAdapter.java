/*
 * Feeds cells for the my-study modules. setmData replaces the adapter's own copy of the modules
 * and redraws, and getView fills a recycled or new cell with each module's icon and name.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of my study's module grid: each module's icon and name.
 */
public class EleMyStudyModuleSettingAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<EleMyStudySetting> mData = new ArrayList<>();

    public EleMyStudyModuleSettingAdapter(Context context) {
        mContext = context;
    }

    /**
     * The caller's list is copied, so later changes to it don't reach the adapter; null leaves the
     * adapter empty.
     */
    public void setmData(List<EleMyStudySetting> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public EleMyStudySetting getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id changes when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when there is one, which is why every field below is set on
        // each call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_item_module_setting, parent, false);
        EleMyStudySetting setting = getItem(position);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_ele_mystudy_module_icon);
        // An icon of 0 means no image resource; the image is then cleared so a reused cell doesn't
        // keep the last module's icon.
        if (setting.getFunctionIcon() != 0) {
            icon.setImageResource(setting.getFunctionIcon());
        } else {
            icon.setImageDrawable(null);
        }
        ((TextView) view.findViewById(R.id.tv_ele_mystudy_module_name)).setText(setting.getFunctionName());
        return view;
    }
}
