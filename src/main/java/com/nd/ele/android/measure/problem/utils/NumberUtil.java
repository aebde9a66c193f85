package com.nd.ele.android.measure.problem.utils;

import java.math.BigDecimal;

/**
 * Number formatting for scores.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /**
     * A score with at most the given decimals, rounded half up and without trailing zeros:
     * 85.0 gives "85", 85.25 with one decimal gives "85.3".
     */
    public static String decimalFormatScore(double score, int decimals) {
        BigDecimal value = new BigDecimal(String.valueOf(score)).setScale(decimals, BigDecimal.ROUND_HALF_UP);
        value = value.stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
