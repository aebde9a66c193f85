/*
 * Hosts the all-studies fragment in the shared single-container layout and gives callers a static
 * start helper that works from any kind of Context.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.app.preschool.training.R;

/**
 * Holds my study's all studies page (EleStudyAllFragment).
 */
public class EleStudyAllActivity extends FragmentActivity {

    /**
     * Starting an activity from a Context that is not an Activity, such as the application
     * context, requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EleStudyAllActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_mystudy_activity_container);
        // After a configuration change the fragment manager puts the earlier fragment back into
        // the container, so a new one is added only when the container is empty; otherwise two
        // copies would stack.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_ele_mystudy_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_ele_mystudy_container, new EleStudyAllFragment())
                    .commit();
        }
    }
}
