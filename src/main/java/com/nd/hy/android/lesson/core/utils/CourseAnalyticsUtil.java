/*
 * Each method writes one info line under the tag ELessonAnalytics. The line is the event name
 * followed by some of the given values, separated by spaces; nothing is sent anywhere else.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The business course's analytics events (written to the log here).
 */
public class CourseAnalyticsUtil {
    private static final String TAG = "ELessonAnalytics";

    public static void ele2CoursePracticeClick(String courseId, String lessonId, String extra) {
        Logger.i(TAG, "ele2_course_practice_click " + courseId + " " + lessonId);
    }

    public static void ele2CourseEvaluatingClick(String courseId, String lessonId, String extra) {
        Logger.i(TAG, "ele2_course_evaluating_click " + courseId + " " + lessonId);
    }

    /**
     * Writes course, resource and lesson ids in that order, so ("c1", "r1", "l1") logs
     * "ele2_course_viewelecontent_click c1 r1 l1".
     */
    public static void ele2CourseViewelecontentClick(String courseId, String resourceId, String lessonId, String extra) {
        Logger.i(TAG, "ele2_course_viewelecontent_click " + courseId + " " + resourceId + " " + lessonId);
    }

    public static void ele2CourseStartpkClick(String courseId, String pkId) {
        Logger.i(TAG, "ele2_course_startpk_click " + courseId + " " + pkId);
    }

    public static void ele2CourseViewEvaluateClick(String courseId) {
        Logger.i(TAG, "ele2_course_view_evaluate_click " + courseId);
    }

    /**
     * Takes no ids, so the line is the bare event name.
     */
    public static void ele2CourseEvacheck() {
        Logger.i(TAG, "ele2_course_evacheck");
    }

    public static void ele2CourseEnterCourse(String courseId) {
        // A null id is written as the text "null" by string concatenation, so
        // ele2CourseEnterCourse(null) logs "ele2_course_enter_course null".
        Logger.i(TAG, "ele2_course_enter_course" + " " + courseId);
    }

    public static void ele2CourseViewtabClickandSlid(String courseId) {
        Logger.i(TAG, "ele2_course_viewtab_clickandslid" + " " + courseId);
    }

    /**
     * No values are given, so only the event name is logged.
     */
    public static void ele2CourseApply() {
        Logger.i(TAG, "ele2_course_apply");
    }

    public static void ele2CourseOutPageAnyway(String courseId) {
        Logger.i(TAG, "ele2_course_outpage_anyway" + " " + courseId);
    }

    public static void ele2CourseCollect() {
        Logger.i(TAG, "ele2_course_collect");
    }

    /**
     * The flag is written as "true" or "false", for example ("c1", true) logs
     * "ele2_course_favouritechange_click c1 true".
     */
    public static void ele2CourseFavouritechangeClick(String courseId, boolean isFav) {
        Logger.i(TAG, "ele2_course_favouritechange_click" + " " + courseId + " " + isFav);
    }

    public static void ele2CourseViewrankClick(String courseId, String rankType) {
        // rankType is written as given after the course id.
        Logger.i(TAG, "ele2_course_viewrank_click" + " " + courseId + " " + rankType);
    }
}
