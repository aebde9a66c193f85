package com.nd.hy.android.elearning.mystudy.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * My study's switches in the ele-my-study component's settings.
 */
public final class AppFactoryConfWrapper {
    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-my-study";
    private static final AppFactoryConfWrapper INSTANCE = new AppFactoryConfWrapper();

    private AppFactoryConfWrapper() {
    }

    public static AppFactoryConfWrapper get() {
        return INSTANCE;
    }

    private boolean isOn(String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMPONENT_ID);
        return bean != null && bean.getPropertyBool(key, false);
    }

    /** Whether the top area (profile and rank) is hidden. */
    public boolean isHideTopFun() {
        return isOn("hide_top_fun");
    }

    /** Whether the study statistics are hidden. */
    public boolean isHideStudyStatistic() {
        return isOn("hide_study_statistic");
    }
}
