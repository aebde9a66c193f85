package com.nd.hy.android.lesson.core.ai;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * The study page's AI assistant: on where the course's plugin settings switch it on and the AI
 * component is in the app. Its tips (0 deadline, 1 start studying, 5 passed, 6 no next resource)
 * and the showing of its 3D character go to that component as events.
 */
public class AIManager {
    public static final String EVENT_TIP = "ele_ai_course_tip";
    public static final String EVENT_CHARACTER = "ele_ai_course_character";

    private static final AIManager INSTANCE = new AIManager();

    private boolean mEnable;
    private boolean mOrientationLandscape;

    public static AIManager getInstance() {
        return INSTANCE;
    }

    public void init(BusinessCoursePluginConfig pluginConfig) {
        mEnable = pluginConfig != null && pluginConfig.isAiEnabled();
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void postEvent(int type, Map param) {
        if (!mEnable || !ComponentHelper.isAiComponentExist()) {
            return;
        }
        MapScriptable<String, Object> data = new MapScriptable<>();
        if (param != null) {
            data.putAll(param);
        }
        data.put("type", type);
        AppFactory.instance().triggerEvent(AppContextUtil.getContext(), EVENT_TIP, data);
    }

    public void show3dCharacter() {
        if (!mOrientationLandscape) {
            character(true);
        }
    }

    public void hide3dCharacter() {
        character(false);
    }

    public void setOrientationLandscape(boolean orientationLandscape) {
        mOrientationLandscape = orientationLandscape;
    }

    /** Forgets the course's settings when its page is left. */
    public void clear() {
        mEnable = false;
    }

    private void character(boolean show) {
        if (!mEnable || !ComponentHelper.isAiComponentExist()) {
            return;
        }
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("show", show);
        AppFactory.instance().triggerEvent(AppContextUtil.getContext(), EVENT_CHARACTER, data);
    }
}
