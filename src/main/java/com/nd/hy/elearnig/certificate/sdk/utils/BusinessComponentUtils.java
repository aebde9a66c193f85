/*
 * Starts the share and appraisal flows of other components through AppFactory. doShare triggers
 * the share event with a map of parameters. jumpToAppraise opens the appraisal page by its cmp
 * link.
 */
package com.nd.hy.elearnig.certificate.sdk.utils;

import android.app.Activity;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Hands share and appraisal to their components.
 */
public class BusinessComponentUtils {
    public static final String EVENT_SHARE = "event_ele_social_share_on_menu";
    public static final String APPRAISE_PAGE = "cmp://com.nd.sdp.component.elearning-appraise-pro/comment?biz_id=%s&object_id=%s";

    public static void doShare(Activity activity, String title, String content, String imageUrl, String certificateId) {
        MapScriptable map = new MapScriptable();
        map.put("shareTitle", title);
        map.put("shareContent", content);
        // A null image URL becomes an empty string, so this key never holds null.
        map.put("shareImgURL", imageUrl == null ? "" : imageUrl);
        map.put("shareJumpCmpURL", "cmp://com.nd.sdp.component.ele-certificate/detail?id=" + certificateId);
        AppFactory.instance().triggerEvent(activity, EVENT_SHARE, map);
    }

    public static void jumpToAppraise(Activity activity, String customType, String certificateId) {
        // customType fills biz_id and certificateId fills object_id, in that order. For example,
        // "a" and "7" give a link ending in ?biz_id=a&object_id=7.
        AppFactory.instance().goPage(activity, String.format(APPRAISE_PAGE, customType, certificateId));
    }
}
