/*
 * Supplies the study activity's two policies: each inject call hands the activity a new default
 * catalog policy and a new user record policy through the members injector.
 */
package com.nd.hy.android.lesson.core.inject;

import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity_MembersInjector;
import com.nd.hy.android.lesson.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.UserRecordPolicy;

/**
 * The study page's component: the default catalog policy and the signed-in user's records.
 */
public final class DaggerCourseStudyComponent implements CourseStudyComponent {
    private DaggerCourseStudyComponent() {
    }

    /**
     * The component holds no state, so each call to create returns an independent component.
     */
    public static CourseStudyComponent create() {
        return new DaggerCourseStudyComponent();
    }

    @Override
    public void inject(CourseStudyActivity activity) {
        CourseStudyActivity_MembersInjector.injectMCourseStudyPolicy(activity, new SimpleCourseStudyPolicy());
        CourseStudyActivity_MembersInjector.injectMUserRecordPolicy(activity, new UserRecordPolicy());
    }
}
