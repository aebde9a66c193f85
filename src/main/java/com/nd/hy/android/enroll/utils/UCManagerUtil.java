package com.nd.hy.android.enroll.utils;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user as the enroll module sees it.
 */
public final class UCManagerUtil {
    private UCManagerUtil() {
    }

    /** A user is signed in, not as a guest. */
    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null && !UCManager.getInstance().isGuest();
    }
}
