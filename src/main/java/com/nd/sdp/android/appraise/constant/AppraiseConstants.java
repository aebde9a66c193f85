/*
 * Gathers string constants in one place: lowercase keys for a biz id, object id, object name and a
 * commented flag, plus upper-case names for delete, comment and nested events and for a fragment
 * manager and frame layout id, where each upper-case value equals its own name.
 */
package com.nd.sdp.android.appraise.constant;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 点赞列表常量
 */

public class AppraiseConstants {
    public static final String BIZ_ID = "biz_id";
    public static final String OBJECT_ID = "object_id";
    public static final String HAVE_BEEN_COMMENTED = "have_been_commented";

    public static final String OBJECT_NAME = "object_name";

    public static final String APPRAISE_PRO_EVENT_DELETE_SUCCESS = "APPRAISE_PRO_EVENT_DELETE_SUCCESS";
    public static final String APPRAISE_PRO_EVENT_COMMENT_SUCCESS = "APPRAISE_PRO_EVENT_COMMENT_SUCCESS";
    public static final String APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED = "APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED";

    public static final String FRAGMENT_MANAGER = "FRAGMENT_MANAGER";
    public static final String FRAME_LAYOUT_ID = "FRAME_LAYOUT_ID";

    public static final String APPRAISE_EVENT_NESTED_WJT = "APPRAISE_EVENT_NESTED_WJT";

    public AppraiseConstants() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
