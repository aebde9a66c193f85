package com.nd.hy.android.course.fragment;

import com.nd.app.preschool.training.R;

/**
 * The courses' downloads as a page that other components embed (fragment "courseDownload"); the
 * download list itself (CourseDownloadActivity) is not brought in yet, so it shows its empty state.
 */
public class CourseDownloadFragment extends BaseCourseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_course_download;
    }
}
