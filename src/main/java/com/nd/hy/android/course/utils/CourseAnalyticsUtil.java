package com.nd.hy.android.course.utils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The course component's analytics events.
 */
public class CourseAnalyticsUtil {
    private static final String TAG = "CourseAnalytics";

    /** The user opened the course's ratings. */
    public static void ele2CourseEvacheck() {
        Logger.i(TAG, "ele2_course_evacheck");
    }

    /** The user asked to enroll in the course. */
    public static void ele2CourseApply() {
        Logger.i(TAG, "ele2_course_apply");
    }
}
