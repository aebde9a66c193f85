package com.nd.hy.ele.android.search.util;

import java.math.BigDecimal;

/**
 * Formats hours and scores: at most one decimal, and none for whole numbers (2.0 gives "2").
 */
public class HourUtil {

    public static String doubleFormat(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }
}
