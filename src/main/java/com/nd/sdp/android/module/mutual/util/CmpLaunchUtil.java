/*
 * Opens the e-learning home's menu pages by handing a fixed cmp page address, with the caller's
 * context, to the app factory's goPage.
 */
package com.nd.sdp.android.module.mutual.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Opens the pages of the e-learning home's menu through the app factory.
 */
public final class CmpLaunchUtil {

    public static final String PAGE_SEARCH = "cmp://com.nd.sdp.component.elsearch.ele-search/el_search";
    /**
     * DependenciesCheckedUtil tests PAGE_QA, PAGE_DOWNLOAD and PAGE_FAQ with urlAvailable, so
     * changing one of them changes both that check and the page opened here.
     */
    public static final String PAGE_QA = "cmp://com.nd.sdp.component.ele-qa/qacenter";
    public static final String PAGE_DOWNLOAD = "cmp://com.nd.sdp.component.local-data-management/main";
    public static final String PAGE_FAQ = "cmp://com.nd.sdp.component.ele-faq/main";

    /**
     * Only static helpers, so no instance is made.
     */
    private CmpLaunchUtil() {
    }

    public static void goSearchRecommend(Context context) {
        AppFactory.instance().goPage(context, PAGE_SEARCH);
    }

    public static void goQaPage(Context context) {
        AppFactory.instance().goPage(context, PAGE_QA);
    }

    public static void goDownloadPage(Context context) {
        AppFactory.instance().goPage(context, PAGE_DOWNLOAD);
    }

    public static void goFaqPage(Context context) {
        AppFactory.instance().goPage(context, PAGE_FAQ);
    }
}
