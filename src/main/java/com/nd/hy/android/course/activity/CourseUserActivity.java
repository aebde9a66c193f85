package com.nd.hy.android.course.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * The course's learners page, opened from the intro's learner count with the course id.
 */
public class CourseUserActivity extends BaseCourseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.course_activity_course_user;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_course_user_title)).setText(R.string.course_user_title);
    }
}
