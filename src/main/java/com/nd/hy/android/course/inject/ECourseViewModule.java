package com.nd.hy.android.course.inject;

import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;

import java.lang.ref.WeakReference;

/**
 * The open course's parts of the course study page.
 */
public class ECourseViewModule {

    /**
     * The open course's study policy; it keeps the study page it serves while the page lives.
     */
    public static class ECourseStudyPolicy {
        public static WeakReference<CourseStudyExpander> mCourseStudyExpanderWeakRef;
    }
}
