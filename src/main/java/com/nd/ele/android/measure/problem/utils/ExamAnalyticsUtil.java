/*
 * Sends one analytics event for each way an exam ends, completed or exit, each carrying the exam
 * id.
 */
package com.nd.ele.android.measure.problem.utils;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how an exam's answering ended: completed (submitted) or exited.
 */
public final class ExamAnalyticsUtil {
    private ExamAnalyticsUtil() {
    }

    public static void completed(String examId) {
        onEvent("ele2_exam_completed", examId);
    }

    public static void exit(String examId) {
        onEvent("ele2_exam_exit", examId);
    }

    /**
     * Each event carries a one-entry map with the exam id under exam_id.
     */
    private static void onEvent(String eventId, String examId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("exam_id", examId);
        CloudAtlas.onEvent(eventId, extra);
    }
}
