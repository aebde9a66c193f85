/*
 * Reads this component's settings from the config manager's service bean, looked up by the id
 * given to init. Every getter goes through getProperty, which falls back to the caller's default
 * when init has not run, the manager is absent or no bean exists for the id.
 */
package com.nd.sdp.android.appraise.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * Settings of this component from the app's service config: the feedback code used by the report
 * entry and the sensitive-word check switches.
 */
public final class SdpConfigUtil {

    private static final String KEY_FEEDBACK_CODE = "FEEDBACK_CODE";
    private static final String KEY_CENSOR_CHECK_ENABLE = "CENSOR_CHECK_ENABLE";
    private static final String KEY_CENSOR_HIGHLIGHT_COLOR = "CENSOR_HIGHLIGHT_COLOR";
    private static final int DEFAULT_HIGHLIGHT_COLOR = Color.RED;

    private static String sComponentId;

    private SdpConfigUtil() {
    }

    /**
     * Must run before the getters; until then each returns its default.
     */
    public static void init(String componentId) {
        sComponentId = componentId;
    }

    public static String getFeedBackCode() {
        return getProperty(KEY_FEEDBACK_CODE, "");
    }

    /**
     * On unless the config turns it off.
     */
    public static boolean isCensorCheckEnable() {
        // Only "false" in any case turns the check off, so "FALSE" disables it while "0" or "no"
        // leave it on.
        return !"false".equalsIgnoreCase(getProperty(KEY_CENSOR_CHECK_ENABLE, "true"));
    }

    public static int getCensorHighlightColor() {
        String color = getProperty(KEY_CENSOR_HIGHLIGHT_COLOR, "");
        if (!TextUtils.isEmpty(color)) {
            try {
                // parseColor takes forms like "#RRGGBB", "#AARRGGBB" or a colour name; anything
                // else throws and falls back to red.
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                return DEFAULT_HIGHLIGHT_COLOR;
            }
        }
        return DEFAULT_HIGHLIGHT_COLOR;
    }

    private static String getProperty(String key, String defaultValue) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null || sComponentId == null) {
            return defaultValue;
        }
        IConfigBean configBean = configManager.getServiceBean(sComponentId);
        return configBean == null ? defaultValue : configBean.getProperty(key, defaultValue);
    }
}
