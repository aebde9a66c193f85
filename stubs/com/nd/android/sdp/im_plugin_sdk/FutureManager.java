// Stand-in for the IM plug-in SDK's function registry: a function is the plug-in class of that name
// when the app has it; none otherwise.
package com.nd.android.sdp.im_plugin_sdk;

import java.util.HashMap;
import java.util.Map;

public enum FutureManager {
    INSTANCE;

    private final Map<String, Object> functions = new HashMap<>();

    public synchronized Object getFunction(Class<?> type, String className) {
        Object function = functions.get(className);
        if (function == null) {
            try {
                Class<?> clazz = Class.forName(className);
                if (type.isAssignableFrom(clazz)) {
                    function = clazz.getDeclaredConstructor().newInstance();
                    functions.put(className, function);
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return function;
    }
}
