/*
 * Opens the sign-in page by its component address through AppFactory, from the application
 * context, so a caller needs no activity at hand.
 */
package com.nd.hy.elearnig.certificate.sdk.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Sends the user to the sign-in page.
 */
public class UcUtil {
    public static final String LOGIN_PAGE = "cmp://com.nd.sdp.uc_component/login";

    public static void launchLogin() {
        AppFactory.instance().goPage(AppFactory.instance().getApplicationContext(), LOGIN_PAGE);
    }
}
