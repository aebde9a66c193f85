/*
 * Hosts WqResponseContainerFragment: launch puts the config in the intent, and onCreate hands it
 * to the fragment inside the layout's container.
 */
package com.nd.ele.android.exp.wq.response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.preschool.training.R;

/**
 * Answering wrong questions again: a title bar and the paper player over the whole screen.
 */
public class WqResponseContainerActivity extends AppCompatActivity {
    private static final String CONFIG = "wq_response_container_config";

    public static void launch(Context context, WqResponseContainerConfig config) {
        Intent intent = new Intent(context, WqResponseContainerActivity.class).putExtra(CONFIG, config);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_exp_wq_activity_response_container);
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_response_container,
                    WqResponseContainerFragment.newInstance(
                            (WqResponseContainerConfig) getIntent().getSerializableExtra(CONFIG))).commit();
        }
    }
}
