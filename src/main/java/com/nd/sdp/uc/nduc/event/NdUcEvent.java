package com.nd.sdp.uc.nduc.event;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * One app-factory event the user centre answers: its name, and what it does with the event's data.
 */
public interface NdUcEvent {
    String event();

    MapScriptable doEvent(Context context, String bizId, MapScriptable scriptable);
}
