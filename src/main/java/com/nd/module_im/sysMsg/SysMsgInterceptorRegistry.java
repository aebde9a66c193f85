/*
 * Singleton map from a notification command to one interceptor, with register and lookup
 * synchronized on the instance. It starts empty. Registering a command again replaces its
 * interceptor, and getInterceptor returns null for a command never registered.
 */
package com.nd.module_im.sysMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * The interceptors of notifications, by command.
 */
public final class SysMsgInterceptorRegistry {
    private static final SysMsgInterceptorRegistry INSTANCE = new SysMsgInterceptorRegistry();
    private final Map<String, ISysMsgInterceptor> interceptors = new HashMap<>();

    private SysMsgInterceptorRegistry() {
    }

    public static SysMsgInterceptorRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String command, ISysMsgInterceptor interceptor) {
        interceptors.put(command, interceptor);
    }

    public synchronized ISysMsgInterceptor getInterceptor(String command) {
        return interceptors.get(command);
    }
}
