// Stand-in for the data layer's global HTTP arguments: named values that request addresses refer to as ${name}.
package com.nd.smartcan.frame.dao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GlobalHttpConfig {
    private static final Map<String, String> ARGUMENTS = new ConcurrentHashMap<>();

    private GlobalHttpConfig() {
    }

    public static void bindArgument(String name, String value) {
        ARGUMENTS.put(name, value);
    }

    public static String getArgument(String name) {
        return ARGUMENTS.get(name);
    }
}
