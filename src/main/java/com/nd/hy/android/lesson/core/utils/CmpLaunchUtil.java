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

    /** The enroll page of a course, as the open course opens it. */
    public static void cmpLaunchEnroll(Context context, String courseId) {
        com.nd.hy.android.course.utils.CmpLaunchUtil.cmpLaunchEnroll(context, courseId);
    }

    /** The course's rank list. */
    public static void cmpLaunchRank(Context context, String courseId) {
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.ele-rank/rank?custom_type=businesscourse_2&custom_id="
                + Uri.encode(courseId));
    }
}
