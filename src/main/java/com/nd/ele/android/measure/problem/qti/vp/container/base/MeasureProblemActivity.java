/*
 * Starts the paper player and picks its container from the intent: the review container when the
 * page extra is the analyse value, otherwise an answering container chosen by the config's
 * response type. It adds the container once under a tag. Back goes to that container when it is a
 * BaseContainerFragment.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.ele.android.measure.problem.qti.vp.container.analyse.AnalyseContainerFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.response.ResponseContainerBarrierFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.response.ResponseContainerFragment;

/**
 * The paper player's page: answering a session (the barrier container for a barrier, the normal
 * one otherwise) or reviewing it. Back goes to the container.
 */
public class MeasureProblemActivity extends AppCompatActivity {
    public static final String PAGE_RESPONSE = "response";
    public static final String PAGE_ANALYSE = "analyse";
    private static final String EXTRA_PAGE = "MEASURE_PAGE";
    private static final String EXTRA_CONFIG = "MEASURE_PROBLEM_CONFIG";
    private static final String TAG_CONTAINER = "container";

    public static void launch(Context context, String page, MeasureProblemConfig config) {
        Intent intent = new Intent(context, MeasureProblemActivity.class)
                .putExtra(EXTRA_PAGE, page)
                .putExtra(EXTRA_CONFIG, config);
        // A context that is not an activity has no task to start in, so Android needs the new-task
        // flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the container itself; returning here
        // avoids adding a second one.
        if (savedInstanceState != null) {
            return;
        }
        MeasureProblemConfig config = (MeasureProblemConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        Fragment container;
        // Any page value other than the analyse one, including none, opens an answering container.
        if (PAGE_ANALYSE.equals(getIntent().getStringExtra(EXTRA_PAGE))) {
            container = AnalyseContainerFragment.newInstance(config);
        } else if (config.getMeasureResponseType() == MeasureResponseType.PASS_BARRIER) {
            container = ResponseContainerBarrierFragment.newInstance(config);
        } else {
            container = ResponseContainerFragment.newInstance(config);
        }
        // The tag lets onBackPressed find this container again.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, container, TAG_CONTAINER).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment container = getSupportFragmentManager().findFragmentByTag(TAG_CONTAINER);
        // Any other fragment under the tag, or none, falls back to the platform's default Back
        // handling.
        if (container instanceof BaseContainerFragment) {
            ((BaseContainerFragment) container).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
