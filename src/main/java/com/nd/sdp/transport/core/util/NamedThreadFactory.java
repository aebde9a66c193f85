/*
 * Supplies executors with daemon threads that share one fixed priority and carry the pool name
 * plus a running number.
 */
package com.nd.sdp.transport.core.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads named after their pool, at the given priority.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final int priority;
    /**
     * Starts at 1 and is shared by every thread this factory makes, so names run name-1, name-2
     * and so on, even when threads are created concurrently.
     */
    private final AtomicInteger number = new AtomicInteger(1);

    public NamedThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + "-" + number.getAndIncrement());
        thread.setDaemon(true);
        thread.setPriority(priority);
        return thread;
    }
}
