package com.nd.hy.android.course.utils;

/**
 * The signed-in user as the course pages need it: its id, or "" when nobody is signed in.
 */
public class UCManagerUtil {

    public static String getUserId() {
        String userId = com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId();
        return userId == null ? "" : userId;
    }
}
