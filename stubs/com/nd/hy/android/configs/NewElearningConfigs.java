// Stand-in for the e-learning configs component's settings: the project code of the app.
package com.nd.hy.android.configs;

import com.nd.smartcan.appfactory.AppFactory;

public final class NewElearningConfigs {
    public static final String CONFIGS_COMPONENT = "com.nd.sdp.component.elearning-configs";

    private NewElearningConfigs() {
    }

    /** The project code (property project_code of the elearning-configs component), or "". */
    public static String getProjectCodeSyn() {
        return AppFactory.instance().getConfigManager().getServiceBean(CONFIGS_COMPONENT).getProperty("project_code", "");
    }
}
