package com.nd.hy.android.elearning.mystudy.util;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

/**
 * The signed-in user as my study shows it.
 */
public final class UCManagerUtil {

    private UCManagerUtil() {
    }

    /** Whether a user is signed in. */
    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    /** The signed-in user's nickname, else the user name; "" for none. */
    public static String getNickName() {
        if (UCManager.getInstance().getCurrentUser() == null) {
            return "";
        }
        User user = UCManager.getInstance().getCurrentUser().getUser();
        if (user == null) {
            return "";
        }
        return user.getNickName() != null && !user.getNickName().isEmpty() ? user.getNickName()
                : (user.getUserName() == null ? "" : user.getUserName());
    }
}
