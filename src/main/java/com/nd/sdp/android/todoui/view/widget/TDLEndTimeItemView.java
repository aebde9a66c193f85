package com.nd.sdp.android.todoui.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;

/**
 * A row of the deadline list: the duration's label, with a tick on the chosen one.
 */
public class TDLEndTimeItemView extends LinearLayout {

    private final TextView labelView;
    private final ImageView checkView;

    public TDLEndTimeItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tdl_time_item_view, this, true);
        labelView = (TextView) findViewById(R.id.tv_time_label);
        checkView = (ImageView) findViewById(R.id.iv_time_check);
    }

    /** The label; a highlight text that the label holds is shown in the highlight colour. */
    public void bindEndTime(TDLEndTime endTime, boolean selected, String highlightText) {
        String label = getContext().getString(endTime.getLabel());
        labelView.setText(label);
        labelView.setSelected(!TextUtils.isEmpty(highlightText) && label.contains(highlightText));
        checkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
