// Stand-in for the app factory's config entry, over the "properties" map of a G_* config item.
package com.nd.smartcan.appfactory.Config.Bean;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ConfigBean implements IConfigBean {
    private final String id;
    private final Map<String, Object> properties;

    public ConfigBean(String id, Map<String, Object> properties) {
        this.id = id;
        this.properties = properties == null ? Collections.<String, Object>emptyMap() : properties;
    }

    @Override
    public String getConfigId() {
        return id;
    }

    /** The property's text; an unset one (missing, or left empty in the config) gives the default. */
    @Override
    public String getProperty(String key, String defaultValue) {
        Object value = properties.get(key);
        return value == null || "".equals(value) ? defaultValue : String.valueOf(value);
    }

    @Override
    public boolean getPropertyBool(String key, boolean defaultValue) {
        Object value = properties.get(key);
        return value == null || "".equals(value) ? defaultValue : Boolean.parseBoolean(String.valueOf(value));
    }

    @Override
    public int getPropertyInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public int getGroupItemCount(String group) {
        Object items = properties.get(group);
        return items instanceof List ? ((List<?>) items).size() : 0;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> item(String group, int index) {
        Object items = properties.get(group);
        if (!(items instanceof List) || index < 0 || index >= ((List<?>) items).size()) {
            return Collections.emptyMap();
        }
        Object item = ((List<?>) items).get(index);
        return item instanceof Map ? (Map<String, Object>) item : Collections.<String, Object>emptyMap();
    }

    @Override
    public String getProperty(String group, int index, String key) {
        Object value = item(group, index).get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getPropertyMap(String group, int index, String key) {
        Object value = item(group, index).get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }
}
