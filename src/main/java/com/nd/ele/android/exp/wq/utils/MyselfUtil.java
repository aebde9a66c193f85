package com.nd.ele.android.exp.wq.utils;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.util.UcManagerUtil;

/**
 * Whether a wrong-question book is the signed-in user's own: no user named, or the user himself.
 */
public final class MyselfUtil {
    private MyselfUtil() {
    }

    public static boolean isMe(String userId) {
        return TextUtils.isEmpty(userId) || userId.equals(String.valueOf(UcManagerUtil.getUserIdLong()));
    }
}
