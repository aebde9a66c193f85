/*
 * Static setters write the two policy objects straight into the study page's fields, so those
 * fields must be visible in this package; neither setter checks for null.
 */
package com.nd.hy.android.lesson.core.views;

import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.IUserRecordPolicy;

/**
 * Sets the study page's @Inject fields.
 */
public final class CourseStudyActivity_MembersInjector {
    /**
     * Private, so the class is never instantiated.
     */
    private CourseStudyActivity_MembersInjector() {
    }

    public static void injectMCourseStudyPolicy(CourseStudyActivity instance, ICourseStudyPolicy mCourseStudyPolicy) {
        instance.mCourseStudyPolicy = mCourseStudyPolicy;
    }

    public static void injectMUserRecordPolicy(CourseStudyActivity instance, IUserRecordPolicy mUserRecordPolicy) {
        instance.mUserRecordPolicy = mUserRecordPolicy;
    }
}
