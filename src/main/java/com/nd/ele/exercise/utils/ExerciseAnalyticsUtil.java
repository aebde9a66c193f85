/*
 * Records clicks on exercise page buttons. Each method only writes one debug log line under a
 * single tag, containing the course id and its other arguments, and sends nothing elsewhere.
 */
package com.nd.ele.exercise.utils;

import android.util.Log;

/**
 * 练习页的点击统计。
 */
public final class ExerciseAnalyticsUtil {

    private static final String TAG = "ExerciseAnalytics";

    private ExerciseAnalyticsUtil() {
    }

    /**
     * Arguments are concatenated as they are, so null values print as null.
     */
    public static void immediatelyexeClick(String courseId, String exerciseType, String exerciseMode, int exerciseCount) {
        Log.d(TAG, "immediatelyexe course=" + courseId + " type=" + exerciseType + " mode=" + exerciseMode + " count=" + exerciseCount);
    }

    public static void retrainingClick(String courseId, String from) {
        Log.d(TAG, "retraining course=" + courseId + " from=" + from);
    }

    public static void nextcharpterClick(String courseId) {
        Log.d(TAG, "nextcharpter course=" + courseId);
    }

    public static void nextknowlClick(String courseId) {
        Log.d(TAG, "nextknowl course=" + courseId);
    }

    public static void viewanalysisClick(String courseId, String from) {
        Log.d(TAG, "viewanalysis course=" + courseId + " from=" + from);
    }
}
