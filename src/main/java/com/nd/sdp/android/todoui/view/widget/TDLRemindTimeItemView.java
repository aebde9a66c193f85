/*
 * Binds one remind time to a row inflated from the shared time item layout: the row shows the
 * time's own label text, and a tick only when the row is chosen.
 */
package com.nd.sdp.android.todoui.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todoui.support.time.TDLRemindTime;

/**
 * A row of the remind-time list: the time's label, with a tick on the chosen ones.
 */
public class TDLRemindTimeItemView extends LinearLayout {

    private final TextView labelView;
    private final ImageView checkView;

    public TDLRemindTimeItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tdl_time_item_view, this, true);
        labelView = (TextView) findViewById(R.id.tv_time_label);
        checkView = (ImageView) findViewById(R.id.iv_time_check);
    }

    public void bindRemindTime(TDLRemindTime remindTime, boolean selected) {
        labelView.setText(remindTime.getLabelString(getContext()));
        // INVISIBLE rather than GONE keeps the tick's space, so labels line up whether or not
        // their row is ticked.
        checkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
