/*
 * Hosts a single AppraisalContainerFragment in fl_container, built from the Config passed as a
 * Serializable extra. launch starts the screen plainly. launchForResult starts it from an activity
 * so that a result can come back under the request code. While the fragment back stack is empty,
 * the back key is handed to the container's goBack rather than closing the screen directly.
 */
package com.nd.sdp.android.appraise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Hosts the appraisal container (tabs, star statistics and lists) for the config it is started
 * with; back goes through the container, which hands back the star totals when started for a
 * result.
 */
public class AppraisalActivity extends AppCompatActivity {

    private static final String CONFIG = "config";

    public AppraisalActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context context, AppraisalContainerFragment.Config config) {
        Intent intent = new Intent(context, AppraisalActivity.class);
        intent.putExtra(CONFIG, config);
        // A context with no activity behind it, such as the application, can start an activity
        // only with FLAG_ACTIVITY_NEW_TASK.
        if (IntentUtils.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The context must be an activity: the result comes back to it under requestCode.
     */
    public static void launchForResult(Context context, int requestCode, AppraisalContainerFragment.Config config) {
        Activity activity = IntentUtils.getActivity(context);
        // With no activity to receive a result, the call falls back to a plain launch, and
        // requestCode is dropped.
        if (activity == null) {
            launch(context, config);
            return;
        }
        Intent intent = new Intent(activity, AppraisalActivity.class);
        intent.putExtra(CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apc_activity_appraisal);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second container.
        if (savedInstanceState == null) {
            AppraisalContainerFragment.Config config =
                    (AppraisalContainerFragment.Config) getIntent().getSerializableExtra(CONFIG);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, AppraisalContainerFragment.newInstance(config))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // goBack is used only while no fragment transaction is on the back stack; otherwise super
        // pops that transaction first.
        if (fragment instanceof AppraisalContainerFragment
                && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            ((AppraisalContainerFragment) fragment).goBack();
        } else {
            super.onBackPressed();
        }
    }
}
