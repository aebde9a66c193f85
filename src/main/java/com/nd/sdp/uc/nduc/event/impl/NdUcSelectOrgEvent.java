/*
 * Opens the org selection activity in response to the select-org event and passes the caller's tag
 * along as an intent extra.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * UC UI 打开选择系统界面 选择系统监听
 */
public class NdUcSelectOrgEvent implements NdUcEvent {
    private final static String TAG = "NdUcSelectOrgEvent";

    private static final String EVENT = "uc_select_org_event";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String bizId, MapScriptable scriptable) {
        // The tag goes through String.valueOf, so a missing tag arrives as the string "null".
        String tag = String.valueOf(scriptable.get("tag"));
        Intent intent = new Intent(context, NdUcChooseOrgActivity.class);
        intent.putExtra("tag", tag);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }

}
