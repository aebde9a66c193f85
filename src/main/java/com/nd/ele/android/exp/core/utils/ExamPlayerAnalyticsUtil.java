/*
 * Sends the exam player's usage events to the debug log instead of a collector. Each public method
 * names one event and passes its values to the private helper. The helper writes one line per
 * event under one tag, so the events are told apart only by name. Nothing is kept or sent
 * elsewhere.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.exp.common.utils.ExpLog;

import java.util.Arrays;
import java.util.List;

/**
 * The exam player's usage events: each is written to the log under its event name with its values
 * (the app holds no analytics collector).
 */
public final class ExamPlayerAnalyticsUtil {
    /**
     * Every event is logged under this single tag.
     */
    private static final String TAG = "Analytics";

    private ExamPlayerAnalyticsUtil() {
    }

    /**
     * The line is the name, a space and the values in brackets; pk_challenge_click with id p1 logs
     * as "pk_challenge_click [p1]".
     */
    private static void event(String name, Object... values) {
        ExpLog.d(TAG, name + " " + Arrays.toString(values));
    }

    /**
     * The score and cost are logged as given, with no unit conversion.
     */
    public static void brushClick(String pkId, double score, long costTime) {
        event("pk_brush_click", pkId, score, costTime);
    }

    /** The next question of a PK answering, with the score so far and the seconds left. */
    public static void nextSubjectClick(String pkId, float score, long countDownTimeSec) {
        event("pk_next_subject_click", pkId, score, countDownTimeSec);
    }

    public static void challengeClick(String pkId) {
        event("pk_challenge_click", pkId);
    }

    public static void choiceopponentClick(String pkId) {
        event("pk_choice_opponent_click", pkId);
    }

    public static void pkViewHistorical(String pkId) {
        event("pk_view_historical", pkId);
    }

    public static void viewRuleClick(String pkId) {
        event("pk_view_rule_click", pkId);
    }

    /**
     * The update time is logged as the string it was passed.
     */
    public static void pkHistoricalDetail(String pkId, int status, long rivalId, String updateTime) {
        event("pk_historical_detail", pkId, status, rivalId, updateTime);
    }

    /**
     * Each list is printed through its own toString inside the brackets, so one opponent's values
     * lie at the same place in every list.
     */
    public static void changeClick(String pkId, double mineWinRate, int mineRank, List<Long> opponentIds,
                                   List<Double> opponentWinRates, List<Integer> opponentWinPkPoints,
                                   List<Integer> opponentDrawnPkPoints, List<Integer> opponentLosePkPoints) {
        event("pk_change_click", pkId, mineWinRate, mineRank, opponentIds, opponentWinRates,
                opponentWinPkPoints, opponentDrawnPkPoints, opponentLosePkPoints);
    }

    /**
     * The single-opponent form of the change event's values, logged in the same order.
     */
    public static void startPkClick(String pkId, double mineWinRate, int mineRank, long opponentId,
                                    double opponentWinRate, int opponentWinPkPoint, int opponentDrawnPkPoint,
                                    int opponentLosePkPoint) {
        event("pk_start_click", pkId, mineWinRate, mineRank, opponentId, opponentWinRate,
                opponentWinPkPoint, opponentDrawnPkPoint, opponentLosePkPoint);
    }

    /**
     * Logs the user paper answer id, or null if none was given.
     */
    public static void viewScantronView(String userPaperAnswerId) {
        event("view_scantron", userPaperAnswerId);
    }
}
