// Stand-in for the app factory's config manager: reads the generated G_* classes by name. Every
// http(s) address in them is pointed at the REST stand-in when the system property app.rest.host is set.
package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigManager implements IConfigManager {
    public static final String REST_HOST_PROPERTY = "app.rest.host";
    private static final String GENERATED = "com.nd.smartcan.appfactory.generate.";
    private static final Pattern HOST = Pattern.compile("^https?://[^/?#]+");

    private final Map<String, Object> app;
    private final Map<String, Object> announce;
    private final Map<String, Object> routes;
    private final Map<String, Object> pages;
    private final Map<String, Object> pageAttributes;
    private final Map<String, Map<String, Object>> services = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public ConfigManager(String language) {
        String rest = System.getProperty(REST_HOST_PROPERTY);
        app = (Map<String, Object>) pointAt(rest, map("G_app_app"));
        announce = map("G_app_announce");
        routes = map("G_app_routes");
        pageAttributes = map("G_app_page_attributes");
        Map<String, Object> languagePages = map("G_" + language + "_pages_pages");
        pages = languagePages.isEmpty() ? map("G_en_pages_pages") : languagePages;
        Object list = create(GENERATED + "G_app_service");
        if (list instanceof List) {
            for (Object item : (List<Object>) list) {
                Map<String, Object> entry = (Map<String, Object>) item;
                Map<String, Object> properties = (Map<String, Object>) entry.get("properties");
                services.put(componentId(entry), (Map<String, Object>) pointAt(rest, properties));
            }
        }
    }

    /** namespace.name of a config entry's "component" map: the id that pages and events use. */
    @SuppressWarnings("unchecked")
    public static String componentId(Map<String, Object> entry) {
        Map<String, Object> component = (Map<String, Object>) entry.get("component");
        return component.get("namespace") + "." + component.get("name");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(String name) {
        Object created = create(GENERATED + name);
        return created instanceof Map ? (Map<String, Object>) created : Collections.<String, Object>emptyMap();
    }

    private static Object create(String className) {
        try {
            Object creator = Class.forName(className).getDeclaredConstructor().newInstance();
            if (creator instanceof IJsonMapCreator) {
                return ((IJsonMapCreator) creator).createMap();
            }
            return ((IJsonListCreator) creator).createList();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Object pointAt(String rest, Object value) {
        if (rest == null || rest.isEmpty() || value == null) {
            return value;
        }
        if (value instanceof String) {
            Matcher m = HOST.matcher((String) value);
            return m.find() ? rest + ((String) value).substring(m.end()) : value;
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), pointAt(rest, e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(pointAt(rest, item));
            }
            return copy;
        }
        return value;
    }

    public Map<String, Object> getApp() {
        return app;
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> getNativeComponents() {
        Object list = announce.get("native");
        return list instanceof List ? (List<Map<String, Object>>) list : Collections.<Map<String, Object>>emptyList();
    }

    /** The target of a page alias of G_app_routes, or null. */
    public String getRoute(String url) {
        Object target = routes.get(url);
        return target == null ? null : String.valueOf(target);
    }

    /** A page's _allow_guest flag from G_app_page_attributes, or null where the page has none. */
    @SuppressWarnings("unchecked")
    public String getPageAttribute(String componentId, String page, String key) {
        Object pagesOf = pageAttributes.get(componentId);
        Object attributes = pagesOf instanceof Map ? ((Map<String, Object>) pagesOf).get(page) : null;
        Object value = attributes instanceof Map ? ((Map<String, Object>) attributes).get(key) : null;
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public IConfigBean getServiceBean(String componentId) {
        return new ConfigBean(componentId, services.get(componentId));
    }

    @Override
    public IConfigBean getComponentConfigBean(String componentId) {
        return getServiceBean(componentId);
    }

    @Override
    public IConfigBean getServiceBean(String componentId, boolean merged) {
        return getServiceBean(componentId);
    }

    @Override
    public IConfigBean getComponentConfigBean(String componentId, boolean merged) {
        return getServiceBean(componentId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public IConfigBean getPageConfigBean(String pageId) {
        Object page = pages.get(pageId);
        if (!(page instanceof Map)) {
            return null;
        }
        return new ConfigBean(pageId, (Map<String, Object>) ((Map<String, Object>) page).get("properties"));
    }

    @Override
    /** The app setting "env" where it names an environment; a numeric code or none counts as FORMAL. */
    public com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE getEnvironment() {
        Object env = app.get("env");
        for (com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE type : com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE.values()) {
            if (type.name().equals(String.valueOf(env))) {
                return type;
            }
        }
        return com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE.FORMAL;
    }
}
