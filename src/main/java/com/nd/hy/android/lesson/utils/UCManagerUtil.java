package com.nd.hy.android.lesson.utils;

/**
 * The signed-in user for the business course's requests.
 */
public class UCManagerUtil {

    /** The user's id, or "0" for a guest. */
    public static String getUserId() {
        String userId = com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId();
        return userId == null ? "0" : userId;
    }

    public static boolean isUserLogin() {
        return com.nd.sdp.android.uc.client.util.UCManagerUtil.isUserLogin();
    }
}
