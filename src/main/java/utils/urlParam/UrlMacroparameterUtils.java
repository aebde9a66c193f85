package utils.urlParam;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replaces the macro parameters ({@code ${name}}) of a URL with the values given for them.
 */
public class UrlMacroparameterUtils {

    /** The values of the macros, by name. */
    public static class UrlParamValue {
        private final Map<String, String> values = new LinkedHashMap<String, String>();

        public UrlParamValue put(String name, String value) {
            values.put(name, value);
            return this;
        }
    }

    public static String replaceUrlParam(String url, UrlParamValue value) {
        if (url == null || value == null) {
            return url;
        }
        String result = url;
        for (Map.Entry<String, String> entry : value.values.entrySet()) {
            result = result.replace("${" + entry.getKey() + "}", entry.getValue() == null ? "" : entry.getValue());
        }
        return result;
    }
}
