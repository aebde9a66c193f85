package com.nd.hy.android.e.train.certification.library.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Page addresses of the training: the training page of a train, and the e-learning frame's pages when
 * that frame is in the app.
 */
public class TrainLaunchUtil {
    public static final String TRAIN_COMPONENT = "com.nd.elearning.train";
    public static final String ELEARNING_FRAME = "com.nd.hy.elearning";

    public static String getTrainComponentUrl(String trainId) {
        return "cmp://" + TRAIN_COMPONENT + "/etraincert?train_id=" + trainId;
    }

    /** Whether the e-learning frame, which then serves the enroll and coupon pages, is in the app. */
    public static boolean isMutualFrameInit() {
        return AppFactory.instance().componentExist(ELEARNING_FRAME);
    }

    /** The e-learning frame's enroll pages. */
    public static String getComponentUrlBase() {
        return "cmp://" + ELEARNING_FRAME + "/eenroll/";
    }
}
