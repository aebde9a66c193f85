// Stand-in for the e-learning frame's sign-in helper: reads the signed-in user of the UC stand-in.
package com.nd.sdp.android.mutual.frame.view.utils;

import com.nd.smartcan.accountclient.UCManager;

public final class UCManagerUtil {
    private UCManagerUtil() {
    }

    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    public static String getUserId() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }
}
