package com.nd.component;

import android.app.Activity;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The activity that holds the tabs' red tips.
 */
public interface IRedTipWidgetHost {
    void onRedTiptDisappear(MapScriptable<String, Object> param);

    Activity getHostContext();
}
