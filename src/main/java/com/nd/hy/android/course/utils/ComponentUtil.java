package com.nd.hy.android.course.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Which other components the app has.
 */
public class ComponentUtil {

    public static boolean isEnrollComponentExist() {
        return AppFactory.instance().componentExist("com.nd.sdp.component.elearn-enroll");
    }
}
