/*
 * Records the course study page's analytics events by writing each event as one info log line
 * under a shared tag: the event name, then its values separated by spaces. Every method is static
 * and keeps no state, so they can be called in any order.
 */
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

    public static void ele2CourseChoiceAllClick(String courseId) {
        Logger.i(TAG, "ele2_course_choice_all_click " + courseId);
    }

    public static void ele2CourseResourceDownload(String resourceId, String title, String type) {
        Logger.i(TAG, "ele2_course_resource_download " + resourceId + " " + title + " " + type);
    }

    public static void ele2CourseResourceDownload(Object[] resourceIds, String courseId) {
        // Logs only how many resource ids were passed, not the ids themselves.
        Logger.i(TAG, "ele2_course_resource_download " + resourceIds.length + " " + courseId);
    }

    public static void ele2CourseLoadClick(String courseId, java.util.List<String> resourceIds) {
        // The list is appended through its toString, so the ids appear in brackets separated by
        // commas.
        Logger.i(TAG, "ele2_course_load_click " + courseId + " " + resourceIds);
    }
}
