/*
 * Each check passes one of the component names below to AppFactory.componentExist and returns its
 * answer unchanged. The names are public constants so other code can use the same strings.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Which of the components the business course works with are in the app.
 */
public class ComponentHelper {
    /**
     * Each name must match the component id the app declares exactly; a name that differs reads as
     * absent.
     */
    public static final String RECOMMEND_COURSE = "com.nd.sdp.component.e-recommend-course";
    public static final String AI = "com.nd.sdp.component.elearning-ai";
    public static final String COLLECTION = "com.nd.sdp.component.e101-collection";
    public static final String NOTE = "com.nd.sdp.component.ele-note";
    public static final String QA = "com.nd.sdp.component.ele-qa";

    public static boolean isRecommendCourseExist() {
        return AppFactory.instance().componentExist(RECOMMEND_COURSE);
    }

    public static boolean isAiComponentExist() {
        return AppFactory.instance().componentExist(AI);
    }

    public static boolean isCollectionComponentExist() {
        return AppFactory.instance().componentExist(COLLECTION);
    }

    public static boolean isNoteComponentExist() {
        return AppFactory.instance().componentExist(NOTE);
    }

    public static boolean isQaComponentExist() {
        return AppFactory.instance().componentExist(QA);
    }
}
