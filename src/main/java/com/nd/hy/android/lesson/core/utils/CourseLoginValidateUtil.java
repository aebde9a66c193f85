package com.nd.hy.android.lesson.core.utils;

import android.support.v4.app.FragmentManager;

import com.nd.hy.android.lesson.utils.UCManagerUtil;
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

    /** True for a signed-in user; a guest is sent to the sign-in page. */
    public static boolean loginValidate(FragmentManager fragmentManager) {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        }
        showLoginDialog(fragmentManager);
        return false;
    }
}
