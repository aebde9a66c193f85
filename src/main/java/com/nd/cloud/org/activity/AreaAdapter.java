/*
 * Renders a list of areas as rows whose single text child shows the area name. The caller owns the
 * shared AtomicInteger that marks the selected row, so changing it and redrawing moves the
 * highlight. Level-2 areas get city backgrounds and all other levels get district backgrounds.
 * Rows with a negative ID are hidden placeholders that can't be clicked.
 */
package com.nd.cloud.org.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.cloud.base.util.BaseUtil;
import com.nd.cloud.org.entity.Area;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class AreaAdapter extends ArrayAdapter<Area> {
    /**
     * This is the same list that is passed to the superclass, so getItem and mAreaList return the
     * same row for a position.
     */
    private List<Area> mAreaList;
    private AtomicInteger mExpandIndex;

    public AreaAdapter(Context context, int resource, List<Area> objects, AtomicInteger expandIndex) {
        super(context, resource, objects);
        mAreaList = objects;
        mExpandIndex = expandIndex;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout's first child must be a TextView, because getChildAt(0) is cast to one
            // below.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.co_org_item_industry, null);
        }
        Area area = getItem(position);
        int padding = (int) BaseUtil.dp2px(getContext(), 6);

        ViewGroup containerItem = (ViewGroup) convertView;
        TextView tvName = (TextView) containerItem.getChildAt(0);
        tvName.setPadding(padding, padding, padding, padding);
        tvName.setTextSize(16);
        tvName.setText(area.getsName());
        tvName.setTextColor(getContext().getResources().getColorStateList(R.color.co_org_area_text_color));
        // A row is selected only when its position equals the shared index. With index 3, only row
        // 3 takes the selected colour state.
        tvName.setSelected(mExpandIndex.get() == position);

        if (area.getlLevel() == 2) {
            convertView.setBackgroundResource(R.color.co_area_city_bg);
            tvName.setBackgroundResource(R.drawable.co_org_area_city_bg);
        } else {
            convertView.setBackgroundResource(R.color.co_area_district_bg);
            tvName.setBackgroundResource(R.drawable.co_org_area_district_bg);
        }
        // INVISIBLE keeps the row's space, so a placeholder with ID -1 still fills its grid cell
        // but shows nothing.
        tvName.setVisibility(area.getID() < 0 ? View.INVISIBLE : View.VISIBLE);
        convertView.setTag(mAreaList.get(position));

        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position rather than treating
        // every row as clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).getID() >= 0;
    }
}
