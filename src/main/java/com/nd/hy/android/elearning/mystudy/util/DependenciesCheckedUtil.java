package com.nd.hy.android.elearning.mystudy.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Whether the components my study's menu entries lead to are in the app.
 */
public final class DependenciesCheckedUtil {

    private DependenciesCheckedUtil() {
    }

    private static boolean has(String componentId) {
        return AppFactory.instance().componentExist(componentId);
    }

    /** The course download list (elearning-course). */
    public static boolean hasDownloadDependency() {
        return has("com.nd.sdp.component.elearning-course");
    }

    /** The course FAQ (elearning-act). */
    public static boolean hasFaqDependency() {
        return has("com.nd.sdp.component.elearning-act");
    }

    /** The interests of the recommended courses (e-recommend-course). */
    public static boolean hasRecocourseDependency() {
        return has("com.nd.sdp.component.e-recommend-course");
    }

    /** The subscriptions (ele-subscription). */
    public static boolean hasSubscribeDependency() {
        return has("com.nd.sdp.component.ele-subscription");
    }
}
