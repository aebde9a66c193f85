// Stand-in for the SDP core library's executors: a shared pool, single threads by name (getExecutor),
// and pools by name whose tasks each get a thread (getNamedExecutor: a task may keep it, as a queue's drainer does).
package com.nd.sdp.core.utils.executor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();
    private final ExecutorService defaultExecutor = Executors.newCachedThreadPool();
    private final Map<String, ExecutorService> named = new HashMap<>();
    private final Map<String, ExecutorService> pools = new HashMap<>();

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
        return executor(named, name, false);
    }

    /** The pool of this name: a task waits behind none, so one that keeps its thread blocks no later one. */
    public ExecutorService getNamedExecutor(String name) {
        return executor(pools, name, true);
    }

    private synchronized ExecutorService executor(Map<String, ExecutorService> executors, String name, boolean pool) {
        ExecutorService executor = executors.get(name);
        if (executor == null) {
            executor = pool ? Executors.newCachedThreadPool() : Executors.newSingleThreadExecutor();
            executors.put(name, executor);
        }
        return executor;
    }
}
