package com.nd.hy.android.lesson.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The business course component's settings for starting its pages.
 */
public class CourseLaunchUtil {
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-businesscourse";

    /**
     * Whether the app studies courses as VR learning on a local network (the component's
     * "vr_lan_learn" setting): progress then counts finished resources.
     */
    public static boolean isVrLanLearn() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return bean != null && "true".equalsIgnoreCase(bean.getProperty("vr_lan_learn", "false"));
    }
}
