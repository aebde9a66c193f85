package com.nd.ele.android.exp.core.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * How the exam player shows scores, points and rates.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /** A score with at most the given decimals, without trailing zeros: 80.50 as "80.5", 80.0 as "80". */
    public static String decimalFormatScore(double score, int scale) {
        return BigDecimal.valueOf(score).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A rate of 0 to 1 as a percentage: 0.756 as "75.6%". */
    public static String formatPercent(double rate) {
        return decimalFormatScore(rate * 100, 1) + "%";
    }

    /** PK points with their sign: 5 as "+5", -3 as "-3". */
    public static String formatPoint(double point) {
        String text = decimalFormatScore(point, 1);
        return point > 0 ? String.format(Locale.US, "+%s", text) : text;
    }
}
