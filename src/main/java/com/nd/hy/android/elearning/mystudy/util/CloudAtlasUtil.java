package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

import com.nd.cloudatlas.CloudAtlas;

/**
 * Reports my study's user actions to the user-action analytics.
 */
public final class CloudAtlasUtil {

    private CloudAtlasUtil() {
    }

    /** The user opened the rank list. */
    public static void eventTopRank(Context context) {
        CloudAtlas.onEvent("ele_mystudy_top_rank");
    }
}
