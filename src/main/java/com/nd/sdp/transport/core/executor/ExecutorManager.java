/*
 * Keeps one single-thread executor per name, so tasks submitted under the same name run one at a
 * time in submission order.
 */
package com.nd.sdp.transport.core.executor;

import com.nd.sdp.transport.core.util.NamedThreadFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared single-thread executors by name, so work under one name runs in order.
 */
public final class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();
    private final Map<String, ExecutorService> executors = new HashMap<>();

    private ExecutorManager() {
    }

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads asking for a new name cannot both create an executor.
     */
    public synchronized ExecutorService getExecutor(String name) {
        ExecutorService executor = executors.get(name);
        // An executor that was shut down is replaced. The next caller with that name gets a fresh
        // thread, and any later task under the name runs on it.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(name, Thread.NORM_PRIORITY));
            executors.put(name, executor);
        }
        return executor;
    }
}
