/*
 * Builds small analytics maps and sends them through the shared AppFactoryTriggerEvent under one
 * fixed event name. Every map carries an "operate_name" saying which kind of call it was, plus
 * "operate_param" for events and pages. The two lifecycle methods use the Activity passed in as
 * context, while the event and page methods use the application context captured once in the
 * constructor. Each sending method catches any Exception and logs it as a warning, so callers
 * never see a failure from the event system.
 */
package com.nd.brametra.common.sdk.cloudatlas;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.brametra.common.sdk.loghepler.CloudLogger;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class BrameTraAspectEvent {
    private static final String TAG = "BrameTraAspectEvent";

    private static final String OPERATE_NAME_ON_RESUME = "onResume";
    private static final String OPERATE_NAME_ON_PAUSE = "onPause";
    private static final String OPERATE_NAME_ON_EVENT = "onEvent";
    private static final String OPERATE_NAME_ON_PAGE_START = "onPageStart";
    private static final String OPERATE_NAME_ON_PAGE_END = "onPageEnd";

    /**
     * Every message from this class goes out under this single event name; listeners tell the
     * kinds apart only by the "operate_name" value in the map.
     */
    private static final String ANALYTICS_EVENT_NAME = "appfactory_data_analytics_event";

    private volatile static BrameTraAspectEvent mInstance;

    /**
     * Application context taken once at construction and reused by the methods that have no
     * Activity to hand.
     */
    private Context mContext;

    private BrameTraAspectEvent() {
        // This runs on the first getInstance call and outside any try block, so an exception here
        // reaches the caller of getInstance rather than being logged.
        mContext = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static BrameTraAspectEvent getInstance() {
        if (mInstance == null) {
            synchronized (BrameTraAspectEvent.class) {
                if (mInstance == null) {
                    mInstance = new BrameTraAspectEvent();
                }
            }
        }
        return mInstance;
    }

    /**
     * onResume
     */
    public void atlasOnResume(Activity activity) {
        try {
            MapScriptable<String, String> map = new MapScriptable<>();
            map.put("operate_name", OPERATE_NAME_ON_RESUME);

            // The Activity itself is the context here, not the stored application context.
            AppFactoryTriggerEvent.getInstance().triggerEvent(activity, ANALYTICS_EVENT_NAME, map);
        } catch (Exception e) {
            CloudLogger.w(TAG, e.getMessage());
        }
    }

    /**
     * onPause
     */
    public void atlasOnPause(Activity activity) {
        try {
            MapScriptable<String, String> map = new MapScriptable<>();
            map.put("operate_name", OPERATE_NAME_ON_PAUSE);

            AppFactoryTriggerEvent.getInstance().triggerEvent(activity, ANALYTICS_EVENT_NAME, map);
        } catch (Exception e) {
            CloudLogger.w(TAG, e.getMessage());
        }
    }


    /**
     * onEvent
     */
    public void atlasEvent(String eventId, String desc) {
        try {
            MapScriptable<String, String> map = new MapScriptable<>();
            map.put("operate_name", OPERATE_NAME_ON_EVENT);
            // eventId is stored even when null or empty; only desc is checked. For example,
            // atlasEvent("login", "") sends operate_name=onEvent and operate_param=login, with no
            // operate_param_map_value key.
            map.put("operate_param", eventId);
            if (!TextUtils.isEmpty(desc)) {
                map.put("operate_param_map_value", desc);
            }

            AppFactoryTriggerEvent.getInstance().triggerEvent(mContext, ANALYTICS_EVENT_NAME, map);
        } catch (Exception e) {
            CloudLogger.w(TAG, e.getMessage());
        }
    }

    /**
     * onPageStart
     */
    public void atlasOnPageStart(String pageName) {
        try {
            MapScriptable<String, String> map = new MapScriptable<>();
            map.put("operate_name", OPERATE_NAME_ON_PAGE_START);
            // Page start and page end send the same key for the page name and differ only in
            // operate_name.
            map.put("operate_param", pageName);

            AppFactoryTriggerEvent.getInstance().triggerEvent(mContext, ANALYTICS_EVENT_NAME, map);
        } catch (Exception e) {
            CloudLogger.w(TAG, e.getMessage());
        }
    }

    /**
     * onPageEnd
     */
    public void atlasOnPageEnd(String pageName) {
        try {
            MapScriptable<String, String> map = new MapScriptable<>();
            map.put("operate_name", OPERATE_NAME_ON_PAGE_END);
            map.put("operate_param", pageName);

            AppFactoryTriggerEvent.getInstance().triggerEvent(mContext, ANALYTICS_EVENT_NAME, map);
        } catch (Exception e) {
            CloudLogger.w(TAG, e.getMessage());
        }
    }
}
