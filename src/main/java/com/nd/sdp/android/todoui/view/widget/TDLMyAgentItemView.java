package com.nd.sdp.android.todoui.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.role.TDLBaseAgent;

/**
 * A row of the agent list: the agent's name, or uid where the name is not known.
 */
public class TDLMyAgentItemView extends LinearLayout {

    public TDLMyAgentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(TDLBaseAgent agent) {
        TextView nameView = (TextView) findViewById(R.id.tv_agent_name);
        nameView.setText(TextUtils.isEmpty(agent.getName()) ? String.valueOf(agent.getUid()) : agent.getName());
    }
}
