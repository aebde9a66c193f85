package com.nd.sdp.android.appraise.utils;

import com.nd.sdp.android.appraise.model.appraisal.AppraisalType;

/**
 * The "others_wjt" page opens the container with type 3; that type lists appraisals in the wjt
 * style.
 */
public final class IsWjtUtil {

    public static final int CONTAINER_TYPE_WJT = AppraisalType.CONTAINER_TYPE_OTHERS_WJT;

    private IsWjtUtil() {
    }

    public static boolean isWjt(int containerType) {
        return containerType == CONTAINER_TYPE_WJT;
    }
}
