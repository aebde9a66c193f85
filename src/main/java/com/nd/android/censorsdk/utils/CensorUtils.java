package com.nd.android.censorsdk.utils;

/**
 * String helpers of the censor SDK.
 */
public class CensorUtils {
    /** The string repeated count times. */
    public static String repeat(String str, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(str);
        }
        return sb.toString();
    }
}
