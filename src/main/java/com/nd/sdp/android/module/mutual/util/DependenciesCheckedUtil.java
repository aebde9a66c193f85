package com.nd.sdp.android.module.mutual.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Whether the pages behind the e-learning home's menu entries are in the app.
 */
public final class DependenciesCheckedUtil {

    private DependenciesCheckedUtil() {
    }

    public static boolean hasAnswerDependency() {
        return AppFactory.instance().urlAvailable(CmpLaunchUtil.PAGE_QA);
    }

    public static boolean hasDownloadDependency() {
        return AppFactory.instance().urlAvailable(CmpLaunchUtil.PAGE_DOWNLOAD);
    }

    public static boolean hasFaqDependency() {
        return AppFactory.instance().urlAvailable(CmpLaunchUtil.PAGE_FAQ);
    }
}
