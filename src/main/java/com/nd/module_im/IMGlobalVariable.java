package com.nd.module_im;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

import com.nd.smartcan.accountclient.UCManager;

/**
 * Who uses IM now.
 */
public final class IMGlobalVariable {
    private IMGlobalVariable() {
    }

    /** The current user's URI (the user-centre id); "0" when nobody is logged in. */
    public static String getCurrentUri() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }

    /** The application's context. */
    public static Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }
}
