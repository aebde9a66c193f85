/*
 * Lists end-time choices, with one row marked selected by index and a highlight text passed to
 * every row. Both setters trigger a full redraw, and getView reuses a recycled TDLEndTimeItemView
 * when one is given.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.todoui.support.time.TDLEndTime;
import com.nd.sdp.android.todoui.view.widget.TDLEndTimeItemView;

import java.util.List;

public class EndTimeAdapter extends BaseListAdapter<TDLEndTime> {
    /**
     * Starts at 0, so the first row shows as selected until setSelectedIndex is called.
     */
    private int selectedIndex;
    private String highlightText;


    public EndTimeAdapter(Context context, List<TDLEndTime> items) {
        super(context, items);
        highlightText = "";
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TDLEndTimeItemView itemView = (TDLEndTimeItemView)convertView;
        if (null == itemView) {
            itemView = new TDLEndTimeItemView(context);
        }
        // A row is selected when its position equals selectedIndex; a negative index selects none.
        itemView.bindEndTime(items.get(position), position == selectedIndex, highlightText);
        return itemView;
    }
}
