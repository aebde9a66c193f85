/*
 * Shows the exam centre's list fragment in the single-container layout, created with true, only on
 * the activity's first creation.
 */
package com.nd.hy.android.elearning.mystudy.view.exam;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.main.view.list.my.MyExamListFragment;

/**
 * My study's exams: the exam centre's list of the user's exams, with its title bar.
 */
public class EleMyStudyExamCenterActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_mystudy_activity_container);
        // The container is checked first because a restored activity already holds the fragment;
        // adding it again would stack a second list.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_ele_mystudy_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_ele_mystudy_container, MyExamListFragment.newInstance(true))
                    .commit();
        }
    }
}
