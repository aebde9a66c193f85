package com.nd.component.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * Reads the tab config and keeps the main component's small flags.
 */
public final class MainComponentUtils {
    private static final String STORAGE = "main_component";

    private MainComponentUtils() {
    }

    /**
     * The text of the tab at index in the "items" group of a page config.
     */
    public static String getTabTextByIndex(int index, String pageId) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
        return bean == null ? null : bean.getProperty("items", index, "text");
    }

    /**
     * The page of a web tab (an http or https address); null for any other tab.
     */
    public static String dealWithWebTab(IConfigBean bean, String group, int index) {
        String page = bean.getProperty(group, index, "page");
        return page != null && (page.startsWith("http://") || page.startsWith("https://")) ? page : null;
    }

    /**
     * The page with the parameter map appended as a query.
     */
    public static String parseMap2UriStr(Map<String, Object> map, String page) {
        return PerformUtils.joinUrl(page, map);
    }

    public static boolean getBooleanFromStorage(Context context, String key) {
        return context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void writeBooleanToStorage(Context context, String key, boolean value) {
        context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Hands a page event to the analytics component through the app factory.
     */
    public static void sentDataAnalyticsEvent(Context context, String eventName, String pageName) {
        MapScriptable<String, Object> table = new MapScriptable<>();
        table.put("operate_name", eventName);
        if (pageName != null) {
            table.put("page_name", pageName);
        }
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", table);
    }
}
