/*
 * Each call makes a new executor with a new factory, so each executor's thread names restart at
 * trantor-reader-1; the threads are daemon threads at normal priority.
 */
package com.nd.sdp.transport.session;

import com.nd.sdp.transport.core.util.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread that reads a session's socket.
 */
final class ReaderExecutors {
    private ReaderExecutors() {
    }

    static ExecutorService create() {
        return Executors.newSingleThreadExecutor(new NamedThreadFactory("trantor-reader", Thread.NORM_PRIORITY));
    }
}
