/*
 * Writes assessment start and continue events to the debug log under one tag, each with its exam
 * id.
 */
package com.nd.hy.android.e.exam.center.main.utils;

import android.util.Log;

/**
 * Records the exam centre's statistics events.
 */
public class ExamCenterAnalyticsUtil {
    private static final String TAG = "ExamCenterAnalytics";

    public static void startAssessment(String examId) {
        Log.d(TAG, "start assessment " + examId);
    }

    public static void continueAssessment(String examId) {
        Log.d(TAG, "continue assessment " + examId);
    }
}
