package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.commons.bridge.MethodBridge;

/**
 * Calls the study page's exported methods by name.
 */
public class MethodBridgeUtil {
    public static final String REFRESH_CATALOG = "com.nd.hy.android.platform.course.RefreshCatalog";

    /** Asks the study page to load the course's catalog again. */
    public static void refreshCatalog() {
        MethodBridge.call(REFRESH_CATALOG);
    }
}
