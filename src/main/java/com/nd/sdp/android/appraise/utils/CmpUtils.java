/*
 * Opens a user's home page by appending the uid, unencoded, to a fixed cmp page URL and passing
 * that URL to the AppFactory page router.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public class CmpUtils {

    /**
     * 跳转到用户个人主页
     * @param context
     * @param uid 用户uid
     */
    public static void goPblHomePage(Context context, String uid){

        String url = "cmp://com.nd.pbl.pblcomponent/others?uid=" + uid;

        AppFactory.instance().getIApfPage().goPage(context, url);

    }
}
