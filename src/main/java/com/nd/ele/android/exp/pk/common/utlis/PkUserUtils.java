package com.nd.ele.android.exp.pk.common.utlis;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;

/**
 * How a PK shows a user: name, organisation node and avatar.
 */
public final class PkUserUtils {
    private PkUserUtils() {
    }

    /** The display name, else the nick name, else the user id. */
    public static String getUserName(UcUserDisplay user) {
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.getDisplayName())) {
            return user.getDisplayName();
        }
        if (!TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }
        return String.valueOf(user.getUserId());
    }

    public static String getNodeName(UcUserDisplay user) {
        return user == null || user.getOrgExinfo() == null || user.getOrgExinfo().getNodeName() == null
                ? "" : user.getOrgExinfo().getNodeName();
    }

    public static String getIcon(UcUserDisplay user) {
        return user == null ? null : user.getIcon();
    }

    /** The avatar of the user who answered. */
    public static String getIcon(PkAnswer pkAnswer) {
        return pkAnswer == null ? null : getIcon(pkAnswer.getUcUserDisplay());
    }
}
