package com.nd.hy.android.lesson.core.utils;

import android.support.v4.app.FragmentManager;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Business course actions that need a signed-in user.
 */
public class CourseLoginValidateUtil {
    public static final String PAGE_LOGIN = "cmp://com.nd.sdp.uc_component/login";

    /** Sends a guest to the sign-in page. */
    public static void showLoginDialog(FragmentManager fragmentManager) {
        AppFactory.instance().goPage(AppFactory.instance().getCurrentActivityContext(), PAGE_LOGIN);
    }
}
