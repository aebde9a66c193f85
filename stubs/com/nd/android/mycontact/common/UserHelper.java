// Stand-in for the contact library's user helper: the name a user is shown with.
package com.nd.android.mycontact.common;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;

public final class UserHelper {
    private UserHelper() {
    }

    /** The nickname, else the account name, else the uid. */
    public static String getUserDisplayName(User user) {
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }
        if (!TextUtils.isEmpty(user.getUserName())) {
            return user.getUserName();
        }
        return String.valueOf(user.getUid());
    }
}
