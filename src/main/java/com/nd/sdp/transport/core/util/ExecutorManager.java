package com.nd.sdp.transport.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the single-thread executors of sessions.
 */
public final class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();

    private ExecutorManager() {
    }

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    /** A new single-thread executor with threads named after `name`. */
    public ExecutorService newExecutor(String name) {
        return Executors.newSingleThreadExecutor(new NamedThreadFactory(name, Thread.NORM_PRIORITY));
    }
}
