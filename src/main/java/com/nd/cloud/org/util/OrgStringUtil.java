/*
 * Null-tolerant string helpers: convertString maps null to an empty string, and isEmpty treats
 * null and empty alike.
 */
package com.nd.cloud.org.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

/**
 * String帮助类
 */
public class OrgStringUtil {
    public OrgStringUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static String convertString(String origin){
        return origin == null? "":origin;
    }

    public static boolean isEmpty(String origin){
        return TextUtils.isEmpty(origin);
    }
}
