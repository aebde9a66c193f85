package com.nd.hy.android.e.exam.center.main.utils;

import java.math.BigDecimal;

/**
 * Scores with at most the given number of decimals, trailing zeros left out (85.50 gives "85.5").
 */
public class NumberUtils {

    public static String decimalFormatScore(double score, int scale) {
        BigDecimal value = new BigDecimal(String.valueOf(score)).setScale(scale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
