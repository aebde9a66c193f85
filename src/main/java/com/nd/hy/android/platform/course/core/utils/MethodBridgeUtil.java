package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.commons.bridge.MethodBridge;

/**
 * Calls the course study page's exported methods by name.
 */
public class MethodBridgeUtil {
    public static final String REFRESH_CATALOG = "com.nd.hy.android.platform.course.RefreshCatalog";
    public static final String REQUEST_COURSE_INFO = "com.nd.hy.android.platform.course.RequestCourseInfo";

    public static void refreshCatalog() {
        MethodBridge.call(REFRESH_CATALOG);
    }

    public static void refreshCourseInfo() {
        MethodBridge.call(REQUEST_COURSE_INFO);
    }
}
