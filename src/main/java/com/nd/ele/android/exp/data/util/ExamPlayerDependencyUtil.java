/*
 * Reports whether the app's component factory knows the elearning share component, asking again on
 * each call.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Which optional components the app has.
 */
public class ExamPlayerDependencyUtil {
    public static final String SHARE_COMPONENT = "com.nd.sdp.component.elearning-share";

    public static boolean hasEleShareDependency() {
        return AppFactory.instance().componentExist(SHARE_COMPONENT);
    }
}
