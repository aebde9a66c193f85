/*
 * Small helpers: dp to pixels, a CJK check, and a sleep that keeps the interrupt.
 */
package com.nd.cloud.base.util;

import android.content.Context;

/**
 * 常用辅助
 */
public class BaseUtil {

    public static float dp2px(Context context, float dp) {
        // Multiplies by the screen density without rounding: 16dp at density 2.0 gives 32px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 是否含有汉字
     */
    public static boolean isChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only the basic CJK range U+4E00 to U+9FA5 counts, and one such char anywhere returns
            // true.
            if (c >= '\u4E00' && c <= '\u9FA5') {
                return true;
            }
        }
        return false;
    }

    /**
     * 睡眠，被打断时不抛出
     */
    public static void sleepSilently(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
