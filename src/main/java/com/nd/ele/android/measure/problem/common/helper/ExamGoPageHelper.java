package com.nd.ele.android.measure.problem.common.helper;

import android.content.Context;
import android.net.Uri;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureModuleType;
import com.nd.ele.android.measure.problem.qti.vp.container.base.MeasureProblemActivity;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The pages the paper player opens: the answering and review pages of a session, its result page
 * in the exam centre, and the English-oral pages of the oral training component.
 */
public final class ExamGoPageHelper {
    private static final String EXAM_CENTER_CMP = "cmp://com.nd.elearning.exam-center/";
    private static final String SOURCE_CMP_ID = "com.nd.hy.e-exam";

    private ExamGoPageHelper() {
    }

    public static void toMeasureResponse(Context context, MeasureProblemConfig config) {
        MeasureProblemActivity.launch(context, MeasureProblemActivity.PAGE_RESPONSE, config);
    }

    public static void toMeasureAnalyse(Context context, MeasureProblemConfig config) {
        MeasureProblemActivity.launch(context, MeasureProblemActivity.PAGE_ANALYSE, config);
    }

    /**
     * The result page of a session in the exam centre: the custom exam's, the competition's, or
     * the standard one for exams and exercises. The note and answering settings go along, so the
     * review opened from the result keeps them.
     */
    public static void toMeasureResult(Context context, String examId, String sessionId, String customData,
                                       String moduleType, String responseType, String fromHistory,
                                       String noteBizCmp, String noteBizParam, String noteBizOtherData,
                                       String source) {
        MeasureModuleType type = MeasureModuleType.getType(moduleType);
        String page = type == MeasureModuleType.EXAM_CUSTOM ? "custom_exam_result"
                : type == MeasureModuleType.COMPETITION ? "competition_result" : "exam_result";
        StringBuilder url = new StringBuilder(EXAM_CENTER_CMP).append(page)
                .append("?exam_id=").append(encode(examId))
                .append("&session_id=").append(encode(sessionId))
                .append("&custom_data=").append(encode(customData))
                .append("&module_type=").append(encode(moduleType))
                .append("&response_type=").append(encode(responseType))
                .append("&from_history=").append(encode(fromHistory))
                .append("&note_biz_cmp=").append(encode(noteBizCmp))
                .append("&note_biz_param=").append(encode(noteBizParam))
                .append("&note_biz_other_data=").append(encode(noteBizOtherData))
                .append("&source=").append(encode(source));
        AppFactory.instance().goPage(context, url.toString());
    }

    /** Answering an English-oral quiz, with the seconds the user has left. */
    public static void toEnOral(Context context, String quizId, long countDown) {
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.oral-training/index?source_cmp_id=" + SOURCE_CMP_ID
                + "&business_id=" + encode(quizId) + "&time_limit=" + countDown);
    }

    public static void toEnOralAnalyse(Context context, String quizId) {
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.oral-training/analysis?source_cmp_id=" + SOURCE_CMP_ID
                + "&business_id=" + encode(quizId));
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }
}
