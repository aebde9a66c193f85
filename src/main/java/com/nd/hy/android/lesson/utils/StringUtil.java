package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Texts of the business course pages.
 */
public class StringUtil {
    public static String getAppContextString(int resId, Object... args) {
        return AppContextUtil.getContext().getString(resId, args);
    }
}
