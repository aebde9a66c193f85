// Stand-in for the SDP core library's executors: a shared pool, and single threads by name.
package com.nd.sdp.core.utils.executor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();
    private final ExecutorService defaultExecutor = Executors.newCachedThreadPool();
    private final Map<String, ExecutorService> named = new HashMap<>();

    private ExecutorManager() {
    }

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getDefaultExecutor() {
        return defaultExecutor;
    }

    /** The single thread of this name. */
    public ExecutorService getExecutor(String name) {
        return getNamedExecutor(name);
    }

    public synchronized ExecutorService getNamedExecutor(String name) {
        ExecutorService executor = named.get(name);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            named.put(name, executor);
        }
        return executor;
    }
}
