package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseDownloadFragment;

/**
 * The page alldownloadlist: the courses' downloads on a screen of their own.
 */
public class CourseDownloadListActivity extends BaseCourseSingleFragmentActivity<CourseDownloadFragment> {

    @Override
    protected void afterCreate(Bundle args) {
    }

    @Override
    protected CourseDownloadFragment onCreateFragment() {
        return new CourseDownloadFragment();
    }
}
