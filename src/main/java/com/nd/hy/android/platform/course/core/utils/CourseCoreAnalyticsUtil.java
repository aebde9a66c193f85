package com.nd.hy.android.platform.course.core.utils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The course study page's analytics events.
 */
public class CourseCoreAnalyticsUtil {
    private static final String TAG = "CourseCoreAnalytics";

    public static void ele2CourseViewEvaluateClick(String courseId) {
        Logger.i(TAG, "ele2_course_view_evaluate_click " + courseId);
    }
}
