// Stand-in for the training data library's sign-in helper: the signed-in user as the train screens ask.
package com.nd.hy.e.train.certification.data.utils;

import com.nd.smartcan.accountclient.UCManager;

public final class UcManagerUtil {
    private UcManagerUtil() {
    }

    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    /** The signed-in user's id as text, "0" when nobody is signed in. */
    public static String getUserId() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }

    /** The signed-in user's avatar address, or null. */
    public static String getUserAvatar() {
        long uid = UCManager.getInstance().getCurrentUserId();
        return uid == 0 ? null : UCManager.getInstance().getAvatarWithUid(uid, null, 80);
    }
}
