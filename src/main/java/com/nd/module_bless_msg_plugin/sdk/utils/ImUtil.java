/*
 * Reads the logged-in user's id from the user-centre manager, as a long or as its decimal string,
 * so 12345 becomes "12345".
 */
package com.nd.module_bless_msg_plugin.sdk.utils;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The current IM user.
 */
public final class ImUtil {
    private ImUtil() {
    }

    public static long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    public static String getCurrentUidStr() {
        return String.valueOf(getCurrentUid());
    }
}
