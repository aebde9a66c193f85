/*
 * Shows one task's details by adding a NewTaskDetailFragment, built from the task_id extra, under
 * a fixed tag.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.app.preschool.training.R;

import nd.sdp.elearning.studytasks.utils.FragmentUtil;
import nd.sdp.elearning.studytasks.view.base.BaseActivity;

/**
 * 任务详情页：放入 NewTaskDetailFragment，任务 id 由 task_id 给出。
 */
public class TaskDetailActivity extends BaseActivity {

    public static final String TAG = "NewTaskDetailFragment";

    public static void start(Context context, String userTaskId) {
        Intent intent = new Intent(context, TaskDetailActivity.class).putExtra("task_id", userTaskId);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_activity_container;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        // After recreation the fragment manager restores the fragment under the same tag, so it is
        // added only on a first start.
        if (fragment == null) {
            FragmentUtil.addFragmentToContentView(this, NewTaskDetailFragment.newInstance(getIntent().getStringExtra("task_id")), TAG);
        }
    }
}
