package com.nd.android.coresdk.common;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Globals of the IM core SDK: the application context and the uid of the signed-in user.
 */
public class IMSDKGlobalVariable {
    private static long sCurrentUid;

    public static Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }

    public static long getCurrentUid() {
        return sCurrentUid;
    }

    public static void setCurrentUid(long uid) {
        sCurrentUid = uid;
    }
}
