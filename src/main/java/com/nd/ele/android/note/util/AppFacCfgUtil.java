/*
 * Reads the component's configuration once, on the first getInstance call, and keeps three values
 * for the life of the process. These are whether censor checks run, the highlight color for
 * sensitive words, and the page the study link opens.
 */
package com.nd.ele.android.note.util;

import android.graphics.Color;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * ele-note 组件的配置：是否做敏感词检测、敏感词高亮色、“去学习”打开的页面。
 */
public final class AppFacCfgUtil {

    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-note";

    private static AppFacCfgUtil sInstance;

    private final boolean mCensorCheckEnable;
    private final int mSensitiveHighlightColor;
    private final String mStudyJumpCmp;

    private AppFacCfgUtil() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        // Without a configuration bean the check stays on; with one, the property's default is
        // also true.
        mCensorCheckEnable = bean == null || bean.getPropertyBool("censor_check_enable", true);
        String color = bean == null ? null : bean.getProperty("sensitive_highlight_color", null);
        // A missing color falls back to red; a value that is present must be in a form
        // Color.parseColor accepts, such as "#FF0000".
        mSensitiveHighlightColor = color == null ? Color.RED : Color.parseColor(color);
        mStudyJumpCmp = bean == null ? null : bean.getProperty("study_jump_cmp", null);
    }

    public static synchronized AppFacCfgUtil getInstance() {
        if (sInstance == null) {
            sInstance = new AppFacCfgUtil();
        }
        return sInstance;
    }

    public boolean isCensorCheckEnable() {
        return mCensorCheckEnable;
    }

    public int getSensitiveHighlightColor() {
        return mSensitiveHighlightColor;
    }

    /**
     * Static so callers need not hold the instance; it returns null when the bean or the property
     * is missing.
     */
    public static String getKeyStudyJumCmp() {
        return getInstance().mStudyJumpCmp;
    }
}
