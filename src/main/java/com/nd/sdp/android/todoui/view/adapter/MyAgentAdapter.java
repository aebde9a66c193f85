/*
 * Lists agents: getView inflates tdl_myagent_item_view for a new row or reuses a recycled one,
 * then passes the agent at that position to the row's setData.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.role.TDLBaseAgent;
import com.nd.sdp.android.todoui.view.widget.TDLMyAgentItemView;

import java.util.List;

public class MyAgentAdapter extends BaseListAdapter<TDLBaseAgent> {

    public MyAgentAdapter(Context context, List<TDLBaseAgent> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TDLBaseAgent item = items.get(position);
        TDLMyAgentItemView contentView = (TDLMyAgentItemView)convertView;
        if (null == contentView) {
            // Inflating with the parent but not attaching lets the layout params apply, while
            // ListView still adds the row itself.
            contentView = (TDLMyAgentItemView)LayoutInflater.from(context).inflate(R.layout.tdl_myagent_item_view, parent, false);
        }

        contentView.setData(item);
        return contentView;
    }
}
