package com.nd.sdp.android.todoui.view.widget.taskReceiver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.data.TDLReceiverInfo;
import com.nd.sdp.android.todoui.common.utils.UserNameLoader;

/**
 * A receiver cell of the task editor: the receiver's name and, where editable, a remove button.
 */
public class TDLEditTaskReceiverItemView extends LinearLayout {

    /** Told by a cell when its receiver is to be removed. */
    public interface OnRemoveClickListener {
        void onRemoveClick(long uid);
    }

    /** Told by the receiver list after a receiver was removed. */
    public interface OnReceiverRemoveListener {
        void onReceiverRemoved(long uid);
    }

    private final TextView nameView;
    private final View removeView;

    public TDLEditTaskReceiverItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tdl_edit_task_receiver_item_view, this, true);
        nameView = (TextView) findViewById(R.id.tv_receiver_name);
        removeView = findViewById(R.id.iv_receiver_remove);
    }

    public void bindReceiver(boolean editable, final TDLReceiverInfo receiver, final OnRemoveClickListener listener) {
        UserNameLoader.showName(nameView, receiver.getUid(), receiver.getName());
        removeView.setVisibility(editable ? VISIBLE : GONE);
        removeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveClick(receiver.getUid());
            }
        });
    }
}
