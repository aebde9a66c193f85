package com.nd.hy.android.ele.exam.data.config;

import com.nd.hy.android.ele.exam.data.service.DataLayer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The exam component's settings.
 */
public final class ExamDataConfig {
    private static final ExamDataConfig INSTANCE = new ExamDataConfig();

    private ExamDataConfig() {
    }

    public static ExamDataConfig getInstance() {
        return INSTANCE;
    }

    /** The web front of the exam pages (property eexam_host_resource of the e-exam component). */
    public String getWebFrontUrl() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(DataLayer.COMPONENT_ID);
        return bean == null ? "" : bean.getProperty("eexam_host_resource", "");
    }
}
