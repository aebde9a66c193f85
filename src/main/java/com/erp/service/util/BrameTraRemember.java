/*
 * Remembers one context for opening private preference files. init stores it, and getPreferences
 * falls back to the app factory's application context when init has not run.
 */
package com.erp.service.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 用户库的本地记忆：组件初始化时记下应用上下文，各偏好存储从这里打开
 */
public class BrameTraRemember {

    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context when one exists, so the static field does not hold a
        // passed-in activity; otherwise it keeps the given context.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 打开一个偏好存储；未初始化时用应用工厂的上下文
     */
    public static SharedPreferences getPreferences(String name) {
        Context context = sContext != null ? sContext : AppFactory.instance().getApplicationContext();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
