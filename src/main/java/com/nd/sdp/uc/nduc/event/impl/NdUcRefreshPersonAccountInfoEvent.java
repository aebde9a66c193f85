/*
 * Registers a handler for the person account refresh event; its body does no work and returns
 * null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 刷新个人信息
 */
public class NdUcRefreshPersonAccountInfoEvent implements NdUcEvent {
    private static final String TAG = NdUcRefreshPersonAccountInfoEvent.class.getSimpleName();
    private static final String EVENT = "uc_refresh_person_account_info_event";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String bizId, MapScriptable scriptable) {
        // Context, bizId and payload are all left unread, and the event is answered with null.
        return null;
    }
}
