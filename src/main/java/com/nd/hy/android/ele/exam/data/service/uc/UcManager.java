package com.nd.hy.android.ele.exam.data.service.uc;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;

/**
 * The signed-in user as the exam pages need it.
 */
public class UcManager {

    public static String getUserId() {
        return UCManagerUtil.getUserId();
    }
}
