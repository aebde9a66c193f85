package com.nd.sdp.android.appraise.utils;

import com.nd.sdp.android.appraise.model.appraisal.AppraisalType;

/**
 * The "others_wjt" page opens the container with its own type
 * ({@link AppraisalType#CONTAINER_TYPE_OTHERS_WJT}); that type lists appraisals in the wjt style.
 */
public final class IsWjtUtil {

    private IsWjtUtil() {
    }

    public static boolean isWjt(int containerType) {
        return containerType == AppraisalType.CONTAINER_TYPE_OTHERS_WJT;
    }
}
