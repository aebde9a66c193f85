/*
 * Static page explaining how task progress is computed: it shows its layout, sets the header title
 * and wires the header's back action.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.preschool.training.R;

import nd.sdp.elearning.studytasks.view.base.BaseActivity;
import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;

/**
 * 任务进度的计算规则说明。
 */
public class TaskProgressRuleActivity extends BaseActivity {

    public static void start(Context context) {
        // No new-task flag is added here, so the context passed in needs to be an Activity.
        context.startActivity(new Intent(context, TaskProgressRuleActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_activity_progress_rule;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        SimpleHeader header = (SimpleHeader) mRootView.findViewById(R.id.simple_header);
        header.setCenterText(R.string.el_task_progress_rule);
        header.bindBackAction(this);
    }
}
