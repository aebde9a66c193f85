package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Pages of other components that the business course opens.
 */
public class CmpLaunchUtil {
    private static final String EXAM_PLAYER_CMP = "cmp://com.nd.sdp.component.elearning-exam-player/";

    /** The prepare page of a chapter's PK. */
    public static void cmpLaunchPkPreparation(Context context, String pkId) {
        AppFactory.instance().goPage(context, EXAM_PLAYER_CMP + "pk_prepare?pk_id=" + Uri.encode(pkId));
    }
}
