/*
 * Handles closing of the registration success page by running the shared after-login step, then
 * returns null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 注册成功页面消失
 */
public class NdUcRegisterSuccessPageCloseEvent implements NdUcEvent {

    private static final String EVENT = "uc_register_success_page_close";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(Context context, String bizId, MapScriptable scriptable) {
        // This is the same call, with a null second argument, that the third-party token done
        // handler makes on success.
        UcComponentUtils.afterLogin(context, null);
        return null;
    }
}
