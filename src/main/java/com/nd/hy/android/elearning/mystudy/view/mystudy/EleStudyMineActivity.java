/*
 * Shows the by-status fragment in the single-container layout, created with true, only on the
 * activity's first creation.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.app.preschool.training.R;

/**
 * Holds my study's my study by status page (EleStudyMineFragment).
 */
public class EleStudyMineActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_mystudy_activity_container);
        // A restored activity already has the fragment in the container, so this check stops a
        // second one from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_ele_mystudy_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_ele_mystudy_container, EleStudyMineFragment.newInstance(true))
                    .commit();
        }
    }
}
