/*
 * Shows one of the user's tasks in a layout that it inflates into itself. Each refreshView call
 * rewrites the name, the formatted progress and the finished or underway label from the given
 * task.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.module.UserTaskVo;

/**
 * A task of the user on my study's home: its name, progress and whether it is finished.
 */
public class TaskUnitView extends LinearLayout {
    private final TextView mTvName;
    private final TextView mTvProgress;
    private final TextView mTvStatus;

    public TaskUnitView(Context context) {
        this(context, null);
    }

    public TaskUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the inflated views children of this LinearLayout, which is why
        // the lookups below can run on this.
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_view_task_unit, this, true);
        mTvName = (TextView) findViewById(R.id.tv_ele_mystudy_task_name);
        mTvProgress = (TextView) findViewById(R.id.tv_ele_mystudy_task_progress);
        mTvStatus = (TextView) findViewById(R.id.tv_ele_mystudy_task_status);
    }

    public void refreshView(UserTaskVo task) {
        // A null task leaves whatever the views showed before.
        if (task == null) {
            return;
        }
        mTvName.setText(task.getTaskName());
        // The progress value fills the placeholder of the string resource.
        mTvProgress.setText(getContext().getString(R.string.ele_mystudy_remind_course_progress, task.getProgress()));
        // Only status 1 counts as finished; any other value, such as 0 or 2, shows the underway
        // label.
        mTvStatus.setText(task.getStatus() == 1 ? R.string.ele_mystudy_task_finished : R.string.ele_mystudy_task_underway);
    }
}
