/*
 * Opens the exercise result page. If the intent has no RequestResultParam, one is built from the
 * page's string extras and put back on the intent for ExerciseResultFragment to read. The fragment
 * is added only on first creation.
 */
package com.nd.ele.exercise.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.ele.exercise.model.RequestResultParam;

/**
 * 练习结果页：由页面参数组成 request_result_param，放入 ExerciseResultFragment。
 */
public class ExerciseResultActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // An intent that already carries the serializable object keeps it. Otherwise every field
        // comes from a string extra, and missing extras become null fields.
        if (intent.getSerializableExtra("request_result_param") == null) {
            // is_show_qa arrives as a string, and parseBoolean gives true only for "true" in any
            // letter case. Null or any other text gives false.
            intent.putExtra("request_result_param", new RequestResultParam(
                    intent.getStringExtra("session_id"),
                    intent.getStringExtra("latest_time"),
                    intent.getStringExtra("course_id"),
                    intent.getStringExtra("tag_type"),
                    intent.getStringExtra("tag_value"),
                    intent.getStringExtra("tag_name"),
                    intent.getStringExtra("qa_param"),
                    Boolean.parseBoolean(intent.getStringExtra("is_show_qa"))));
        }
        // After recreation the fragment manager restores the existing fragment, so adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ExerciseResultFragment.newInstance())
                    .commit();
        }
    }
}
