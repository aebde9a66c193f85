package com.nd.hy.android.elearning.course.data.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The open course's hosts, read from the elearning-course component's properties.
 */
public final class ECourseUrl {
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    private ECourseUrl() {
    }

    private static String getHost(String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return bean == null ? "" : bean.getProperty(key, "");
    }

    /** The course service (intro, catalog, resources, progress, action rules). */
    public static String getCourseHost() {
        return getHost("ecourse_host");
    }

    /** The course business-data service (sessions, quitting). */
    public static String getBizDataHost() {
        return getHost("ecourse_biz_data_host");
    }

    /** The web calendar that a course is added to. */
    public static String getCalendarHost() {
        return getHost("ecourse_calendar_host");
    }
}
