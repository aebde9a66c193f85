/*
 * Maps the task's priority and star flag onto a radio group of three buttons and a check box, and
 * reads them back as the ints the task stores. setPriorityAndStar fills the controls, getPriority
 * and getIsStar read them back, and setEditable locks or unlocks both.
 */
package com.nd.sdp.android.todoui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.enumConst.TDLTaskPriority;

/**
 * The priority choice (normal, important, urgent) and the star of the task editor.
 */
public class TDLTaskSetPriorityAndStarView extends LinearLayout {

    private final RadioGroup priorityGroup;
    private final CheckBox starBox;

    public TDLTaskSetPriorityAndStarView(Context context) {
        this(context, null);
    }

    public TDLTaskSetPriorityAndStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.tdl_edit_task_priority_star_view, this, true);
        priorityGroup = (RadioGroup) findViewById(R.id.rg_priority);
        starBox = (CheckBox) findViewById(R.id.cb_star);
    }

    public void setPriorityAndStar(TDLTaskPriority priority, int isStar) {
        // Any priority other than Urgent or Important, null included, checks the normal button.
        priorityGroup.check(priority == TDLTaskPriority.Urgent ? R.id.rb_priority_urgent
                : priority == TDLTaskPriority.Important ? R.id.rb_priority_important : R.id.rb_priority_normal);
        // Only the value 1 counts as starred; 0 or any other number leaves the box clear.
        starBox.setChecked(isStar == 1);
    }

    public int getPriority() {
        int checked = priorityGroup.getCheckedRadioButtonId();
        // With no button checked the group reports -1, which falls through to Normal, so the
        // result is always one of the three priority values.
        return (checked == R.id.rb_priority_urgent ? TDLTaskPriority.Urgent
                : checked == R.id.rb_priority_important ? TDLTaskPriority.Important : TDLTaskPriority.Normal).getValue();
    }

    public int getIsStar() {
        return starBox.isChecked() ? 1 : 0;
    }

    public void setEditable(boolean editable) {
        for (int i = 0; i < priorityGroup.getChildCount(); i++) {
            View button = priorityGroup.getChildAt(i);
            // Only radio buttons are toggled; any other child of the group stays as it is.
            if (button instanceof RadioButton) {
                button.setEnabled(editable);
            }
        }
        starBox.setEnabled(editable);
    }

    public void release() {
        // Drops a check listener set on the group elsewhere; this class sets none itself.
        priorityGroup.setOnCheckedChangeListener(null);
    }
}
