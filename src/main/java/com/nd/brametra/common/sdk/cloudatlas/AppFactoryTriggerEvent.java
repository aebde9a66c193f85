/*
 * Lazily creates one shared instance that hands global events to the AppFactory event interface in
 * three ways: plain, asynchronous, and synchronous with results returned to the caller.
 */
package com.nd.brametra.common.sdk.cloudatlas;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class AppFactoryTriggerEvent {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before the constructor has finished.
     */
    private volatile static AppFactoryTriggerEvent mInstance;

    private AppFactoryTriggerEvent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static AppFactoryTriggerEvent getInstance() {
        if (mInstance == null) {
            synchronized (AppFactoryTriggerEvent.class) {
                // Checked again inside the lock because two threads can both see null at the outer
                // check; only the first to enter creates the instance.
                if (mInstance == null) {
                    mInstance = new AppFactoryTriggerEvent();
                }
            }
        }
        return mInstance;
    }

    /**
     * 全局触发事件
     */
    public void triggerEvent(Context context, String eventName, MapScriptable param) {
        AppFactory.instance().getIApfEvent().triggerEvent(context, eventName, param);
    }

    /**
     * 全局异步触发事件
     */
    public void triggerEventAsync(Context applicationContext, String eventName, MapScriptable param) {
        AppFactory.instance().getIApfEvent().triggerEventAsync(applicationContext, eventName, param);
    }

    /**
     * 全局同步触发事件
     */
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable param) {
        // Returns whatever array the event interface produces for this event, unchanged.
        return AppFactory.instance().getIApfEvent().triggerEventSync(context, eventName, param);
    }
}
