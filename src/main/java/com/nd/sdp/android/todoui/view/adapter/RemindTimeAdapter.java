/*
 * Lists reminder-time choices where several rows can be selected at once; a row is drawn as
 * selected when its position is in selectedPositions.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.todoui.support.time.TDLRemindTime;
import com.nd.sdp.android.todoui.view.widget.TDLRemindTimeItemView;

import java.util.LinkedList;
import java.util.List;

/**
 * 提醒adapter
 *
 */
public class RemindTimeAdapter extends BaseListAdapter<TDLRemindTime> {
    private LinkedList<Integer> selectedPositions;

    public RemindTimeAdapter(Context context, List<TDLRemindTime> items) {
        super(context, items);
        selectedPositions = new LinkedList<>();
    }

    /**
     * The list is stored, not copied, so the caller's later changes to it show after the next
     * redraw.
     */
    public void setSelectedPositions(LinkedList<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TDLRemindTimeItemView itemView = (TDLRemindTimeItemView)convertView;
        if (null == itemView) {
            itemView = new TDLRemindTimeItemView(context);
        }
        // contains compares position with the boxed Integer entries by value, so an entry of 2
        // marks the third row.
        itemView.bindRemindTime(items.get(position), this.selectedPositions.contains(position));
        return itemView;
    }
}
