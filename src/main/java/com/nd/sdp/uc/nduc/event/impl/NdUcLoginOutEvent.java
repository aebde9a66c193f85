/*
 * Turns the logout event into navigation to the component's logout page and returns null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 退出登录
 */
public class NdUcLoginOutEvent implements NdUcEvent {
    private static final String EVENT = "uc_login_out_event";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(Context context, String bizId, MapScriptable scriptable) {
        // This handler only opens the page; the logout work is left to whatever that page address
        // resolves to.
        AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.sdp.component.nduccomponent/logout");
        return null;
    }
}
