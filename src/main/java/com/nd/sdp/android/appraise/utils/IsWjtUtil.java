package com.nd.sdp.android.appraise.utils;

/**
 * The "others_wjt" page opens the container with type 3; that type lists appraisals in the wjt
 * style.
 */
public final class IsWjtUtil {

    public static final int CONTAINER_TYPE_WJT = 3;

    private IsWjtUtil() {
    }

    public static boolean isWjt(int containerType) {
        return containerType == CONTAINER_TYPE_WJT;
    }
}
