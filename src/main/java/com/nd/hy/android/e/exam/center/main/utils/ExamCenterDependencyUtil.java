/*
 * Tells whether the app has the share component by asking AppFactory whether that component id
 * exists.
 */
package com.nd.hy.android.e.exam.center.main.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Which optional components the app has.
 */
public class ExamCenterDependencyUtil {
    public static final String SHARE_COMPONENT = "com.nd.sdp.component.elearning-share";

    public static boolean hasEleShareDependency() {
        return AppFactory.instance().componentExist(SHARE_COMPONENT);
    }
}
