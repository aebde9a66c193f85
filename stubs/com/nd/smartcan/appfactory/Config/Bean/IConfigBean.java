// Stand-in for the app factory's config entry: the properties of one component or page from the G_* config.
package com.nd.smartcan.appfactory.Config.Bean;

import java.util.Map;

public interface IConfigBean {
    String getConfigId();

    String getProperty(String key, String defaultValue);

    boolean getPropertyBool(String key, boolean defaultValue);

    int getPropertyInt(String key, int defaultValue);

    int getGroupItemCount(String group);

    String getProperty(String group, int index, String key);

    Map<String, Object> getPropertyMap(String group, int index, String key);
}
