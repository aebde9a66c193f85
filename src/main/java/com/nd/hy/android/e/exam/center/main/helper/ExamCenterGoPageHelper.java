package com.nd.hy.android.e.exam.center.main.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The pages the exam centre opens in the exam component.
 */
public class ExamCenterGoPageHelper {
    public static final String EXAM_CMP = "cmp://com.nd.hy.e-exam/";

    private static String page(String name, String... keyValues) {
        StringBuilder url = new StringBuilder(EXAM_CMP).append(name);
        char separator = '?';
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (!TextUtils.isEmpty(keyValues[i + 1])) {
                url.append(separator).append(keyValues[i]).append('=').append(Uri.encode(keyValues[i + 1]));
                separator = '&';
            }
        }
        return url.toString();
    }

    /** The prepare page of an exam: competitions in the exam centre, the rest in the exam component. */
    public static String getExamClickCmp(ExamList.Exam exam) {
        if ("competition".equals(exam.getType())) {
            return "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=" + Uri.encode(exam.getExamId());
        }
        return getExamPreparePage(exam.getExamId(), null);
    }

    public static String getExamPreparePage(String examId, String customData) {
        return page("exam_preparation", "exam_id", examId, "custom_data", customData);
    }

    public static void toResponse(Context context, String examId, String sessionId) {
        AppFactory.instance().goPage(context, page("exam_response", "exam_id", examId, "session_id", sessionId));
    }

    public static void toHistory(Context context, String examId) {
        AppFactory.instance().goPage(context, page("exam_history", "exam_id", examId));
    }

    public static void toRanking(Context context, String examId, String sessionId) {
        AppFactory.instance().goPage(context, page("exam_ranking", "exam_id", examId, "session_id", sessionId));
    }
}
