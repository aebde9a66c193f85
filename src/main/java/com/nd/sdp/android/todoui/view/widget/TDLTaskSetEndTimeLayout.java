/*
 * Shows the task's deadline as its final time text and, while editable, opens the deadline chooser
 * on the current value under request code 4099. The starting value is the current client's end
 * time, given in days and turned into a TDLEndTime. Whatever handles the chooser's result has to
 * call setDeadline to show the new choice.
 */
package com.nd.sdp.android.todoui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;
import com.nd.sdp.android.todoui.view.activity.TDLEndTimeActivity;

/**
 * The deadline row of the task editor: starts at the user's default duration; where editable, a
 * tap opens the deadline list (request code 4099).
 */
public class TDLTaskSetEndTimeLayout extends LinearLayout {

    private TDLEndTime deadline;
    private final TextView deadlineText;
    private final View deadlineRow;

    public TDLTaskSetEndTimeLayout(Context context) {
        this(context, null);
    }

    public TDLTaskSetEndTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tdl_edit_task_end_time_layout, this, true);
        deadlineRow = findViewById(R.id.rl_deadline);
        deadlineText = (TextView) findViewById(R.id.tv_deadline_time);
        // Runs at construction, so a new row already holds the client's default before any task is
        // bound.
        setDeadline(TDLEndTime.getEndEnumFromDays(TDLManager.getInstance().getCurrentClient().getEndTime()));
        setEditable(true);
    }

    public void setDeadline(TDLEndTime deadline) {
        this.deadline = deadline;
        // The deadline must not be null, since its final time text is read here.
        deadlineText.setText(deadline.getFinalTimeString(getContext()));
    }

    public TDLEndTime getDeadline() {
        return deadline;
    }

    public void setEditable(boolean editable) {
        // Passing null removes the listener, so a read-only row ignores taps.
        deadlineRow.setOnClickListener(editable ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at tap time, so the chooser opens on the latest deadline set.
                TDLEndTimeActivity.startForResult(StyleUtils.contextThemeWrapperToActivity(getContext()), deadline, 4099);
            }
        } : null);
    }
}
