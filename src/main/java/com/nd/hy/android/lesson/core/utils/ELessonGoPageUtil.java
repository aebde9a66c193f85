package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Opens a page of another component by its cmp address.
 */
public class ELessonGoPageUtil {
    public static void goPage(Context context, String cmp) {
        AppFactory.instance().goPage(context, cmp);
    }
}
