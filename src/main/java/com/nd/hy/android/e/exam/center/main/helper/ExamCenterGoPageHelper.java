package com.nd.hy.android.e.exam.center.main.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureModuleType;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureResponseType;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The pages the exam centre opens in the exam component.
 */
public class ExamCenterGoPageHelper {
    /**
     * Prefix that every page() address starts with.
     */
    public static final String EXAM_CMP = "cmp://com.nd.hy.e-exam/";

    private static String page(String name, String... keyValues) {
        StringBuilder url = new StringBuilder(EXAM_CMP).append(name);
        // Starts as '?' and becomes '&' only after a pair is written, so skipped empty values
        // never leave a stray separator.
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
        // Exact type match; any other type, null included, takes the standard route.
        if ("competition".equals(exam.getType())) {
            return "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=" + Uri.encode(exam.getExamId());
        }
        // No custom data is passed, so the address carries exam_id alone.
        return getExamPreparePage(exam.getExamId(), null);
    }

    public static String getExamPreparePage(String examId, String customData) {
        return page("exam_preparation", "exam_id", examId, "custom_data", customData);
    }

    public static void toExamPrepare(Context context, String examId, String customData) {
        PrepareConfig config = new PrepareConfig.Builder().setExamId(examId).setCustomData(customData).build();
        // Opens as a standard exam whatever the exam's real type.
        MeasurePrepareActivity.launch(context, MeasureModuleType.EXAM_STANDARD, config);
    }

    /**
     * @param receiverProgress "1" where the caller syncs the exercise progress before answering
     */
    public static void toExercisePrepare(Context context, String exerciseId, String customData, String receiverProgress,
                                         MeasureResponseType responseType) {
        // Only the exact string "1" turns progress sync on; null or any other text gives false.
        PrepareConfig config = new PrepareConfig.Builder().setExamId(exerciseId).setCustomData(customData)
                .setReceiverProgress("1".equals(receiverProgress)).setMeasureResponseType(responseType).build();
        MeasurePrepareActivity.launchExercise(context, config);
    }

    /** The knowledge-point barrier's prepare page in the barrier component. */
    public static void goPageToBarrierPrepare(Context context, String barrierProjectId, String barrierProjectName) {
        // Unlike page(), both parameters are appended whatever their values.
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id="
                + Uri.encode(barrierProjectId) + "&barrier_project_name=" + Uri.encode(barrierProjectName));
    }

    /** @param responseType how the paper is answered; null for the normal way */
    public static void toResponse(Context context, String examId, String sessionId, MeasureResponseType responseType) {
        // A null responseType drops response_type from the address, which stands for the normal
        // way.
        AppFactory.instance().goPage(context, page("exam_response", "exam_id", examId, "session_id", sessionId,
                "response_type", responseType == null ? null : responseType.getValue()));
    }

    public static void toAnalyse(Context context, String examId, String sessionId) {
        AppFactory.instance().goPage(context, page("exam_analyse", "exam_id", examId, "session_id", sessionId));
    }

    public static void toHistory(Context context, String examId) {
        AppFactory.instance().goPage(context, page("exam_history", "exam_id", examId));
    }

    public static void toRanking(Context context, String examId, String sessionId) {
        AppFactory.instance().goPage(context, page("exam_ranking", "exam_id", examId, "session_id", sessionId));
    }
}
