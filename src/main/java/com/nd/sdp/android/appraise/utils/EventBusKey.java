/*
 * Collects the string keys used to post and match appraisal events.
 */
package com.nd.sdp.android.appraise.utils;

import com.nd.sdp.imapp.fix.Hack;

public class EventBusKey {
    public static final String APPRAISE_REFRESH_ALL = "appraise_refresh_all";
    public static final String APPRAISE_SUCCESS = "appraise_success";
    public static final String EDIT_APPRAISE_SUCCESS = "edit_appraise_success";
    /**
     * 更新评论框状态
     * */
    public final static String DELETE_APPRAISAL_SUCCESS = "update_appraisal_container";

    public EventBusKey() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
