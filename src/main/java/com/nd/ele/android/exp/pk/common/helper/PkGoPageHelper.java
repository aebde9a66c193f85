package com.nd.ele.android.exp.pk.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.hy.android.frame.EleAppFactory;

/**
 * The PK pages of the exam player component, opened by their page URIs.
 */
public final class PkGoPageHelper {
    private static final String TAG = "PkGoPageHelper";
    private static final String CMP = "cmp://com.nd.sdp.component.elearning-exam-player/";

    private PkGoPageHelper() {
    }

    /** The prepare page of a PK, as shared links name it. */
    public static String generatePkPrepare(String pkId) {
        return CMP + "pk_prepare?pk_id=" + pkId;
    }

    public static void goPagePkPrepare(Context context, String pkId) {
        goPage(context, generatePkPrepare(pkId));
    }

    /** Answering the PK: a first answer, or brushing the score of the given session. */
    public static void goPagePkAnswer(Context context, String pkId, String sessionId, boolean isFirst) {
        StringBuilder url = new StringBuilder(CMP).append("pk_answer?pk_id=").append(pkId)
                .append("&is_first=").append(isFirst);
        if (!TextUtils.isEmpty(sessionId)) {
            url.append("&session_id=").append(sessionId);
        }
        goPage(context, url.toString());
    }

    /** Challenging the chosen rival. */
    public static void goPagePkChallenge(Context context, String pkId, String rivalId) {
        goPage(context, CMP + "pk_challenge?pk_id=" + pkId + "&rival_id=" + rivalId);
    }

    /** Answering a rival's challenge. */
    public static void goPagePkMatch(Context context, String pkId, String rivalId) {
        goPage(context, CMP + "pk_match?pk_id=" + pkId + "&rival_id=" + rivalId);
    }

    /** The result of one PK record. */
    public static void goPagePkResult(Context context, String pkRecordId) {
        goPage(context, CMP + "pk_result?pk_record_id=" + pkRecordId);
    }

    /** The PK's ranking, where a rival is chosen. */
    public static void goPageToPkRanking(Context context, String pkId) {
        goPage(context, CMP + "pk_ranking?pk_id=" + pkId);
    }

    private static void goPage(Context context, String url) {
        ExpLog.d(TAG, "url=" + url);
        EleAppFactory.getInstance().goPage(context, url);
    }
}
