/*
 * Starts an exercise page. If the intent has no StartExerciseParam, one is built from string
 * extras and stored on the intent; StartExerciseFragment is then added under its TAG, on first
 * creation only.
 */
package com.nd.ele.exercise.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.ele.exercise.model.StartExerciseParam;

/**
 * 开始练习页：由页面参数组成 start_exercise_param，放入 StartExerciseFragment。
 */
public class StartExerciseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getSerializableExtra("start_exercise_param") == null) {
            // Stored on the intent itself, so a recreated activity finds it and skips rebuilding.
            // is_show_qa is true only for the text "true", in any letter case.
            intent.putExtra("start_exercise_param", new StartExerciseParam(
                    intent.getStringExtra("course_id"),
                    intent.getStringExtra("tag_type"),
                    intent.getStringExtra("tag_value"),
                    intent.getStringExtra("title"),
                    intent.getStringExtra("qa_param"),
                    Boolean.parseBoolean(intent.getStringExtra("is_show_qa"))));
        }
        if (savedInstanceState == null) {
            // The TAG lets the fragment be found later by tag. A restored instance already exists
            // when savedInstanceState is non-null, so nothing is added then.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, StartExerciseFragment.newInstance(), StartExerciseFragment.TAG)
                    .commit();
        }
    }
}
