/*
 * Reads the signed-in user's id from the account client at each call, either as a long or as its
 * decimal string.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user of the exam player.
 */
public final class UcManagerUtil {
    private UcManagerUtil() {
    }

    public static long getUserIdLong() {
        return UCManager.getInstance().getCurrentUserId();
    }

    public static String getUserId() {
        return String.valueOf(getUserIdLong());
    }
}
