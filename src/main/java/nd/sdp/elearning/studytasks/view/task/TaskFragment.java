/*
 * Tab page of the task home, built on BaseTaskFragment.
 */
package nd.sdp.elearning.studytasks.view.task;

import android.os.Bundle;

import nd.sdp.elearning.studytasks.view.tasknew.BaseTaskFragment;
import nd.sdp.elearning.studytasks.view.tasknew.ETaskType;

/**
 * 任务首页的一个标签页：0 必修（进行中），1 已完成。
 */
public class TaskFragment extends BaseTaskFragment {

    public static TaskFragment newInstance(int type) {
        TaskFragment fragment = new TaskFragment();
        Bundle arguments = new Bundle();
        // Type 0 maps to REQUIRED and any other value to INPROGRESS, passed under the
        // task_page_type argument.
        arguments.putSerializable("task_page_type", type == 0 ? ETaskType.REQUIRED : ETaskType.INPROGRESS);
        fragment.setArguments(arguments);
        return fragment;
    }
}
