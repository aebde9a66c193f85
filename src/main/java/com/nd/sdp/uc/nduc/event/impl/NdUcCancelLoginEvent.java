/*
 * Handles the cancel-login event by undoing the state that the start-page-login handler leaves in
 * UcComponentUtils, and answers with null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * UC 取消登录
 */
public class NdUcCancelLoginEvent implements NdUcEvent {
    private final static String TAG = NdUcCancelLoginEvent.class.getSimpleName();

    private static final String EVENT = "uc_cancel_login";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String bizId, MapScriptable scriptable) {
        // Drops any command queued by addLoginSuccessCommand and clears the forced guest login
        // flag, so neither carries over to a later login.
        UcComponentUtils.clearLoginSuccessCommand();
        UcComponentUtils.setGuestLoginForce(false);
        return null;
    }
}
