package com.nd.hy.android.course.utils;

import android.support.v4.app.FragmentManager;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Course actions that need a signed-in user: a guest is sent to the sign-in page instead.
 */
public class CourseLoginValidateUtil {
    public static final String PAGE_LOGIN = "cmp://com.nd.sdp.uc_component/login";

    /** True where a user is signed in; otherwise opens the sign-in page and gives false. */
    public static boolean loginValidate(FragmentManager fragmentManager) {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        }
        AppFactory.instance().goPage(AppFactory.instance().getCurrentActivityContext(), PAGE_LOGIN);
        return false;
    }
}
