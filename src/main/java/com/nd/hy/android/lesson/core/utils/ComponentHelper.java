package com.nd.hy.android.lesson.core.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Which of the components the business course works with are in the app.
 */
public class ComponentHelper {
    public static final String RECOMMEND_COURSE = "com.nd.sdp.component.e-recommend-course";

    public static boolean isRecommendCourseExist() {
        return AppFactory.instance().componentExist(RECOMMEND_COURSE);
    }
}
