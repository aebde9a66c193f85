package com.nd.android.weiboui.utils.weibo;

import android.util.Log;

/**
 * Debug log of the weibo module.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
