// Stand-in for the app factory's config entry: the properties of one component or page from the G_* config.
package com.nd.smartcan.appfactory.Config.Bean;

import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public interface IConfigBean {
    String getConfigId();

    String getProperty(String key, String defaultValue);

    boolean getPropertyBool(String key, boolean defaultValue);

    int getPropertyInt(String key, int defaultValue);

    int getGroupItemCount(String group);

    String getProperty(String group, int index, String key);

    Map<String, Object> getPropertyMap(String group, int index, String key);

    /** A property that holds a page URI; the default when it is missing or empty. */
    PageUri getPropertyPageUri(String key, PageUri defaultValue);
}
