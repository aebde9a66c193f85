/*
 * A cell that reports each tap to the listener it is given; until one is given, taps do nothing.
 */
package com.nd.sdp.android.todoui.view.widget.taskReceiver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;

/**
 * The "add" cell after a task's receivers in the editor.
 */
public class TDLEditTaskAddReceiverItemView extends LinearLayout {

    public interface OnAddClickListener {
        void onAddClick();
    }

    public TDLEditTaskAddReceiverItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tdl_edit_task_add_receiver_item_view, this, true);
    }

    public void setAddReceiverClickListener(final OnAddClickListener listener) {
        // Replaces any earlier listener; the listener must not be null, since it is called on
        // every tap without a check.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddClick();
            }
        });
    }
}
