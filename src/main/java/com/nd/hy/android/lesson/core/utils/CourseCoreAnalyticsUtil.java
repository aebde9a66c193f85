/*
 * Each method writes one info line under the tag ELessonCoreAnalytics: the event name, then its
 * values separated by spaces.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The study page's analytics events (written to the log here).
 */
public class CourseCoreAnalyticsUtil {
    private static final String TAG = "ELessonCoreAnalytics";

    public static void ele2CourseTabSwith(String tabTitle, String courseId, String courseName) {
        Logger.i(TAG, "ele2_course_tab_switch " + tabTitle + " " + courseId + " " + courseName);
    }

    public static void ele2CourseDetail(String courseId, String courseName) {
        Logger.i(TAG, "ele2_course_detail " + courseId + " " + courseName);
    }

    /**
     * For example ("r1", "Intro", "video") logs "ele2_course_play r1 Intro video". A name
     * containing spaces makes the fields hard to split.
     */
    public static void ele2CoursePlay(String resourceId, String resourceName, String type) {
        Logger.i(TAG, "ele2_course_play " + resourceId + " " + resourceName + " " + type);
    }

    public static void ele2CourseExit() {
        Logger.i(TAG, "ele2_course_exit");
    }
}
