package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.commons.bridge.MethodBridge;

/**
 * Calls the course study page's exported methods by name.
 */
public class MethodBridgeUtil {
    public static final String REFRESH_CATALOG = "com.nd.hy.android.platform.course.RefreshCatalog";
    public static final String GET_CATALOG_VISIBLE_FLAG = "com.nd.hy.android.platform.course.GetCatalogVisibleFlag";
    public static final String REQUEST_COURSE_INFO = "com.nd.hy.android.platform.course.RequestCourseInfo";

    public static void refreshCatalog() {
        MethodBridge.call(REFRESH_CATALOG);
    }

    /** Which catalog rows the study page's download list shows (CourseStudyConfiguration's flag). */
    public static int getCatalogVisibleFlag() {
        Object flag = MethodBridge.call(GET_CATALOG_VISIBLE_FLAG);
        return flag instanceof Integer ? (Integer) flag : 7;
    }

    public static void refreshCourseInfo() {
        MethodBridge.call(REQUEST_COURSE_INFO);
    }
}
