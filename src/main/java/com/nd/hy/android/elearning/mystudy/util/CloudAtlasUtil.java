package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports my study's user actions to the user-action analytics.
 */
public final class CloudAtlasUtil {

    private CloudAtlasUtil() {
    }

    private static void onEvent(String eventId, String label) {
        Map<String, String> extra = new HashMap<>();
        extra.put("label", label);
        CloudAtlas.onEvent(eventId, extra);
    }

    /** The user opened the rank list. */
    public static void eventTopRank(Context context) {
        CloudAtlas.onEvent("ele_mystudy_top_rank");
    }

    /** The user opened my study's home. */
    public static void eventMyStudyHome(Context context) {
        CloudAtlas.onEvent("ele_mystudy_home");
    }

    /** The user chose a tab of my study. */
    public static void eventMyStudyTab(Context context, String tab) {
        onEvent("ele_mystudy_tab", tab);
    }

    /** The user opened the exams from the module grid. */
    public static void eventMyStudyFuncExam(Context context, String function) {
        onEvent("ele_mystudy_func", function);
    }

    /** The list of studies under way was shown. */
    public static void eventMyStudyListStarting(Context context, String list) {
        onEvent("ele_mystudy_list", list);
    }

    /** The list of finished studies was shown. */
    public static void eventMyStudyListFinish(Context context, String list) {
        onEvent("ele_mystudy_list", list);
    }
}
