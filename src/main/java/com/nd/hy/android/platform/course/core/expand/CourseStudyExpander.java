package com.nd.hy.android.platform.course.core.expand;

import android.support.v4.app.FragmentManager;

import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

/**
 * The course study page as its plugins see it: its size and place, the course and catalog shown,
 * the current tab, its settings, and its fragment manager.
 */
public interface CourseStudyExpander {
    int getWidth();

    int getHeight();

    int[] getLocationOnScreen();

    PlatformCourseInfo getPlatformCourseInfo();

    PlatformCatalog getPlatformCatalog();

    StudyTabItem getStudyTabItem();

    CourseStudyConfiguration getConfiguration();

    void finish();

    /** Whether the user studies the course (not only sees its intro). */
    boolean isStudyState();

    FragmentManager getFragmentManager();
}
