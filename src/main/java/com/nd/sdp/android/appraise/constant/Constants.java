/*
 * Defines two integer style codes, 1 and 2, and one string key whose value is for_result.
 */
package com.nd.sdp.android.appraise.constant;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 常量类
 */

public class Constants {

    public static final int STYLE_STAR = 1;
    public static final int STYLE_SCORE = 2;

    public static final String KEY_IS_FOR_RESULT = "for_result";

    public Constants() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
