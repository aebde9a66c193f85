package com.nd.hy.android.e.train.certification.library.sdp.helper;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Which of the components the training page works with are in the app.
 */
public class ComponentHelper {
    public static final String COLLECTION = "com.nd.sdp.component.e101-collection";
    public static final String SHARE = "com.nd.sdp.component.ele-social-share";
    public static final String FEEDBACK = "com.nd.sdp.component.elearning-feedback-comp";
    /**
     * Same id as PayUtil.PAY_COMPONENT.
     */
    public static final String PAY = "com.nd.sdp.component.elearning-pay";

    public static boolean isCollectionComponentExist() {
        return AppFactory.instance().componentExist(COLLECTION);
    }

    public static boolean isEleShareComponentExist() {
        return AppFactory.instance().componentExist(SHARE);
    }

    public static boolean isFeedbackComponentExist() {
        return AppFactory.instance().componentExist(FEEDBACK);
    }

    public static boolean isPayComponentExist() {
        return AppFactory.instance().componentExist(PAY);
    }
}
