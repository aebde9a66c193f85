package com.nd.hy.android.course.utils;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

/**
 * Where the background-play switches of videos are kept: one for all courses, and one per course
 * (by course id).
 */
public class BackgroundPlayUtil {
    private static final String PREFS_ALL = "video_background_open_all";
    private static final String PREFS_COURSE = "video_background_course";

    public static SharedPreferencesUtil getOpenAllUtil(Context context) {
        return new SharedPreferencesUtil(context, PREFS_ALL);
    }

    public static SharedPreferencesUtil getBackgroundUtil(Context context) {
        return new SharedPreferencesUtil(context, PREFS_COURSE);
    }
}
