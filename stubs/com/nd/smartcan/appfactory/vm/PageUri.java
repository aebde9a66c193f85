// Stand-in for the app factory's page address: protocol://plugin/pageName?params, as the pages use it.
package com.nd.smartcan.appfactory.vm;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class PageUri {
    private String protocol = "";
    private String plugin = "";
    private String pageName = "";
    private Map<String, String> param = new LinkedHashMap<>();
    private final boolean valid;

    public PageUri(String url) {
        int sep = url == null ? -1 : url.indexOf("://");
        valid = sep > 0;
        if (!valid) {
            return;
        }
        protocol = url.substring(0, sep);
        String rest = url.substring(sep + 3);
        int query = rest.indexOf('?');
        if (query >= 0) {
            for (String pair : rest.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    param.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
                }
            }
            rest = rest.substring(0, query);
        }
        int slash = rest.indexOf('/');
        plugin = slash < 0 ? rest : rest.substring(0, slash);
        pageName = slash < 0 ? "" : rest.substring(slash + 1);
    }

    public boolean isValid() {
        return valid;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getPlugin() {
        return plugin;
    }

    public String getPageName() {
        return pageName;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public String getParam(String key) {
        return param.get(key);
    }

    public String getParamHaveURLDecoder(String key) {
        String value = param.get(key);
        try {
            return value == null ? null : URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    public void setParam(Map<String, String> map) {
        param = map == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(map);
    }

    public String getUrlWithOutParam() {
        return protocol + "://" + plugin + "/" + pageName;
    }

    public String getPageUrl() {
        StringBuilder url = new StringBuilder(getUrlWithOutParam());
        char sep = '?';
        for (Map.Entry<String, String> e : param.entrySet()) {
            url.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = '&';
        }
        return url.toString();
    }

    public boolean equal(PageUri other) {
        return other != null && getPageUrl().equals(other.getPageUrl());
    }

    @Override
    public String toString() {
        return getPageUrl();
    }
}
