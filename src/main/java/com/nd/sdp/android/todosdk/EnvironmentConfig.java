package com.nd.sdp.android.todosdk;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public final class EnvironmentConfig {
    private static final String PROPERTY_CS_SERVICE_NAME = "IMTODO_CS_SERVICE_NAME";
    private static final String PROPERTY_TODOLIST_URL = "TODOLIST_URL";

    private static String TODOLIST_URL = "http://todo-api.example/api";
    private static String CS_SERVICE_NAME = "imtodo";

    public EnvironmentConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static String getTodolistUrl() {
        String todolistUrl = null;
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean("com.nd.sdp.component.todolist");
            if (configBean != null) {
                todolistUrl = configBean.getProperty(PROPERTY_TODOLIST_URL, null);
            }
        }

        // TextUtils.isEmpty covers both null and "", so a property set to an empty string also
        // falls back to the default URL.
        if (TextUtils.isEmpty(todolistUrl)) {
            todolistUrl = TODOLIST_URL;
        }

        return todolistUrl;
    }

    public static String getCsServiceName() {
        String csServiceName = null;
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean("com.nd.sdp.component.todolist");
            if (configBean != null) {
                csServiceName = configBean.getProperty(PROPERTY_CS_SERVICE_NAME, null);
            }
        }

        // Uses the same fallback: an absent or empty IMTODO_CS_SERVICE_NAME yields the built-in
        // service name.
        if (TextUtils.isEmpty(csServiceName)) {
            csServiceName = CS_SERVICE_NAME;
        }

        return csServiceName;
    }
}
